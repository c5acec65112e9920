/*
 * Receives gift lists from LiveGiftModel and reads the dialog's
 * defaultIndex; load errors are ignored.
 */
package com.fensara.live.biz.live.popup.giftpanel

import com.fensara.live.biz.live.bean.GiftItemBean

class GiftsLoadedCallback : LiveGiftModel.CallBack {
    public override fun onGiftsLoaded(dList: List<GiftItemBean>) {
        val s: Int = GiftPanelPopupDialog.defaultIndex
        throw NullPointerException()
    }

    public fun error(t: Throwable) {
    }
}
