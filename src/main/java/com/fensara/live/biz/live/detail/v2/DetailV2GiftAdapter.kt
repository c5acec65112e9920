/*
 * Binds each received-gift entry to a grid cell that shows its icon and its count.
 */
package com.fensara.live.biz.live.detail.v2

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.LiveGiftReceived

class DetailV2GiftAdapter(data: MutableList<LiveGiftReceived>) :
    BaseQuickAdapter<LiveGiftReceived, BaseViewHolder>(R.layout.item_detail_v2_gift, data) {

    override fun convert(holder: BaseViewHolder, item: LiveGiftReceived) {
        val iv_gift = holder.getView<ImageView>(R.id.iv_gift)
        // The gift icon is loaded into the cell, and the chained call is given the default gift
        // drawable.
        GlideApp.with(iv_gift).load(item.icon)
            .placeholder(com.fensara.live.R.drawable.iblink_live_room_icon_gift_default).into(iv_gift)
        // The count is shown as a multiplier, so an amount of 5 reads x5.
        holder.getView<TextView>(R.id.tv_count).text = "x${item.amount}"
    }
}
