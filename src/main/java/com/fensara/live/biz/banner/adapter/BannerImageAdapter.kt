/*
 * Feeds banner pages to the carousel. Each page is a full-size ImageView built in onCreateHolder.
 * onBindView loads the entity's thumbnail through Glide, shows a placeholder while the image
 * loads, and attaches a click listener carrying that entity.
 */
package com.fensara.live.biz.banner.adapter

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mingu.live.R
import com.fensara.live.biz.banner.bean.BannerEntity
import com.fensara.live.biz.image.OssGlideUrl
import com.youth.banner.adapter.BannerAdapter
import ads.ClickDispatchListener

class BannerImageAdapter(private val entities: List<BannerEntity?>?)
    : BannerAdapter<BannerEntity, BannerImageAdapter.BannerViewHolder>(entities) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        // Both dimensions match the parent, so each image fills its whole banner page.
        val params = MarginLayoutParams(
            MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.MATCH_PARENT)
        // FIT_XY stretches the picture to the view's bounds and ignores its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = params

        return BannerViewHolder(imageView)
    }


    override fun onBindView(holder: BannerViewHolder, data: BannerEntity, position: Int, size: Int) {
        // Glide is tied to the view's context, so the request follows that context's lifecycle.
        Glide.with(holder.imageView.context)
            .load(OssGlideUrl.thumbnailUrl(data.pic))
            .placeholder(R.drawable._banner_loading)
            .into(holder.imageView)
        holder.imageView.setOnClickListener(ClickDispatchListener(data, holder, 0))
    }

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
