/*
 * Binds live ad items to a banner carousel. Each page loads the item's picPath into its image view
 * through Glide with a circle crop. A tap passes that page's LiveAdData, possibly null, to
 * clickListener.
 */
package com.fensara.live.biz.live.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.LiveAdData
import com.fensara.live.databinding.MetuliveWidgetItemPendantBinding
import com.youth.banner.adapter.BannerAdapter
import java.util.ArrayList

class PendantPagerAdapter : BannerAdapter<LiveAdData?, PendentItemViewHolder>(null) {
    var clickListener: PendentItemClickListener? = null

    init {
        // Starts with an empty list so the banner has data before any ads are set.
        setDatas(ArrayList())
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PendentItemViewHolder {
        val binding =
            MetuliveWidgetItemPendantBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return PendentItemViewHolder(binding.root, binding)
    }

    override fun onBindView(holder: PendentItemViewHolder?, data: LiveAdData?, position: Int, size: Int) {
        // A null holder binds nothing; clickListener is read at tap time, so assigning it later
        // still takes effect.
        holder?.let {
            GlideApp.withContext(it.itemView.context)
                .load(data?.picPath)
                .circleCrop()
                .into(it.binding.imageView)
            it.binding.imageView.setOnClickListener {
                clickListener?.onItemClick(data)
            }

        }

    }
}
