/*
 * Pushes each new diamond account value into the gift panel dialog so the shown balance tracks the
 * available diamonds.
 */
package com.live

import androidx.lifecycle.Observer
import com.fensara.live.biz.live.DiamondAccount
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2

class DiamondAccountObserver(
    private val dialog: GiftPanelPopupDialog2
) : Observer<DiamondAccount> {
    override fun onChanged(value: DiamondAccount) {
        dialog.postDiamondsUpdate(value.availableDiamond)
    }
}
