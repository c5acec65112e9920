/*
 * Whenever the observed Boolean changes, this copies the current first-recharge popup extra into
 * the pattern view model. The Boolean value itself is ignored, and nothing happens while the view
 * model is null.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.Observer
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager

/**
 * Observer → set the first-recharge promotion info on the ViewModel.
 */
class FirstRechargePopupObserver(
    private val fragment: PartyRoomFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.patternViewModel?.setPromotionInfo(FirstRechargeManager.popupExtra)
    }
}
