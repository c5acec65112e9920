/*
 * Pushes a diamond-account update to the web layout's JavaScript recharge hook and the gift panel
 * dialog, skipping whichever is null.
 */
package com.fensara.live.biz.live

import com.brirotec.android.BriroTec

internal class DiamondAccountListener(private val activity: LiveRoomActivity) : (DiamondAccount) -> Unit {
    override fun invoke(diamondAccount: DiamondAccount) {
        BriroTec.mWebLayout?.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
        activity.giftPanelDialog?.postDiamondsUpdate(diamondAccount.availableDiamond)
    }
}
