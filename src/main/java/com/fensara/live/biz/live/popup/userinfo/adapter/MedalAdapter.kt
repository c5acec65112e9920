/*
 * Shows each list entry as a 40dp square image that Glide loads from the entry's sourceUrl.
 * onCreateViewHolder builds the ImageView in code and bypasses the base adapter's inflation, so
 * the layout id 0 given to the base class is never used on this path.
 */
package com.fensara.live.biz.live.popup.userinfo.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.utils.dpToPx

class MedalAdapter protected constructor(): BaseQuickAdapter<Any, BaseViewHolder>(0, null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed as Any, so an entry that is not a DecoratorItem throws
        // ClassCastException here.
        item as DecoratorItem
        (holder.itemView as ImageView).run {
            (Glide.with(this) as GlideRequests).load(item.sourceUrl).into(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        ImageView(parent.context).apply {
            // Both sides are 40dp rounded down to whole pixels, for example 120 px at density 3.
            layoutParams = ViewGroup.LayoutParams(dpToPx(40).toInt(), dpToPx(40).toInt())
        }.also {
            return createBaseViewHolder(it)
        }
    }
}
