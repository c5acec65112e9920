/*
 * Feeds GameBean items into a banner. Each holder owns an ItemBannerGameBinding inflated without
 * being attached to the parent. Each bind wires the image click to the bean's event and fills the
 * image from a local resource or from a URL.
 */
package com.fensara.live.biz.live.reach

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.pattern.viewmodel.GameBean
import com.fensara.live.databinding.ItemBannerGameBinding
import com.fensara.live.utils.dpToPixels
import com.youth.banner.adapter.BannerAdapter

class GamePendantAdapter(val context: Context, list: List<GameBean>) :
    BannerAdapter<GameBean, GamePendantAdapter.VH>(list) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH {
        return VH(  //通过ItemBannerGameBinding.inflate加载layout生成binding实例，再构造VH的实例
            ItemBannerGameBinding.inflate(
                LayoutInflater.from(context),
                parent, false
            )
        )
    }

    override fun onBindView(holder: VH?, data: GameBean?, position: Int, size: Int) {
        // Set again on every bind, so a recycled holder runs the current item's event and not a
        // previous one's; a null event does nothing.
        holder?.binding?.gameImage?.setDebouncedOnClickListener {
            data?.event?.invoke()
        }
        // The local image takes precedence over imageUrl; when both are null nothing is loaded and
        // the view keeps its current drawable.
        if (data?.image != null) {
            holder?.binding?.gameImage?.setImageResource(data.image!!.toInt())  //设置图片

        } else if (data?.imageUrl != null) {

            holder?.binding?.gameImage?.let {
                // The URL goes through OssGlideUrl.create, and corners are rounded to 10dp.
                Glide.with(context).load(OssGlideUrl.create(data.imageUrl!!))
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(10.dpToPixels().toInt())
                        )
                    )
                    .into(it)
            }
        }
    }

    /**
     * Holds the binding so onBindView can reach gameImage directly.
     */
    class VH(val binding: ItemBannerGameBinding) : RecyclerView.ViewHolder(binding.root)
}
