/*
 * This handles taps on a backpack gift cell in one of two modes, chosen only by the constructor's
 * argument order. The adapter-first constructor sets mode 1 and always forwards the click. The
 * gift-first constructor sets mode 0: a tap on a gift that is already selected is forwarded, and
 * otherwise the tapped gift becomes the adapter's selection and both rows are redrawn.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.view.View
import com.galderen.base.FLog
import com.fensara.live.biz.live.bean.GiftItemBean

class PackageGiftClickListener: View.OnClickListener{
    private val mode: Int
    private val adapter: PackageGiftListAdapter
    private val holder: PackageGiftListAdapter.ViewHolder
    private val gift: GiftItemBean
    private val position: Int

    constructor(
        adapter: PackageGiftListAdapter,
        holder: PackageGiftListAdapter.ViewHolder,
        item: GiftItemBean,
        position: Int
    ) {
        this.mode = 1
        this.adapter = adapter
        this.holder = holder
        this.gift = item
        this.position = position
    }

    constructor(
        item: GiftItemBean,
        adapter: PackageGiftListAdapter,
        holder: PackageGiftListAdapter.ViewHolder,
        position: Int
    ) {
        this.mode = 0
        this.gift = item
        this.adapter = adapter
        this.holder = holder
        this.position = position
    }

    override fun onClick(v: View) {
        when(mode){
            0 -> {
                if (gift.isSelect) {
                    adapter.clickListener?.onGiftClick(gift, holder.binding.clGift)
                }else{
                    adapter.gifts.orEmpty().forEach {
                        // Matching is by package item id, so every item sharing that id is marked
                        // selected, and so is each item whose package item is null when this
                        // gift's package item is also null.
                        if (it.packageGiftItemBean?.id == this.gift.packageGiftItemBean?.id) {
                            it.isSelect = true
                            FLog.d("LiveGiftAdapter", " gift.isSelect"+ it.id)
                        } else {
                            it.isSelect = false
                        }
                    }
                    adapter.clickListener?.onGiftClickWithTab(gift, holder.binding.clGift, adapter.tab)
                    adapter.notifyItemChanged(position)
                    // This must run before selectedPosition is overwritten on the next line, so
                    // that the previously selected row redraws as unselected.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = position
                }
            }
            else -> adapter.clickListener?.onGiftClick(gift, holder.binding.clGift)
        }
    }
}
