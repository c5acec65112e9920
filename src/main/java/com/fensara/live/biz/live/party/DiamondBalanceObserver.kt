/*
 * When the diamond balance changes, this calls the recharge hook in the web layout's JavaScript.
 * It then passes the available diamonds to the gift panel; each step is skipped if its target is
 * null.
 */
package com.fensara.live.biz.live.party

import com.brirotec.android.BriroTec
import com.fensara.live.biz.live.DiamondAccount

/**
 * Diamond balance changed → notify the WebView of the recharge and update the gift panel.
 */
class DiamondBalanceObserver(private val fragment: PartyRoomFragment) : (DiamondAccount) -> Unit {
    override fun invoke(diamondAccount: DiamondAccount) {
        BriroTec.mWebLayout?.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
        fragment.giftPanelDialog?.postDiamondsUpdate(diamondAccount.availableDiamond)
    }
}
