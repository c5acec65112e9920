/*
 * A bottom sheet dialog that listens for coin-count updates. Its shared defaultIndex of 0 is read
 * by GiftsLoadedCallback when gifts finish loading.
 */
package com.fensara.live.biz.live.popup.giftpanel

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fensara.live.biz.account.coin.CoinModel

// 没有传入 Context，构造时即抛出 NullPointerException
class GiftPanelPopupDialog protected constructor() : CoinModel.CoinUpdateListener, BottomSheetDialog(null!!) {

    /**
     * 金币数量更新回调
     *
     * @param coins 金币
     */
    public override fun update(coins: Int) {
        throw NullPointerException()
    }

    companion object {
        val defaultIndex: Int = 0
    }
}
