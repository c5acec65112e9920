package com.fensara.live.biz.live.game

import com.brirotec.android.BriroTec
import com.fensara.live.biz.live.DiamondAccount

/**
 * Notifies the game web view of a recharge and updates the gift panel balance.
 */
class DiamondAccountHandler(
    private val fragment: GameRoomFragment,
) : (DiamondAccount) -> Unit {
    override fun invoke(account: DiamondAccount) {
        // Tells the game page a recharge happened; nothing is done if no web layout exists.
        BriroTec.mWebLayout?.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
        fragment.giftPanelDialog?.postDiamondsUpdate(account.availableDiamond)
    }
}
