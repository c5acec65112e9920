/*
 * Returns the failure handler for starting a party room, which also sets roomStatus to 3.
 */
package com.fensara.live.biz.live.party.prepare

import androidx.constraintlayout.core.parser.ATEcbd_2

import com.fensara.live.utils.ToastUtils

internal fun PartyRoomPrepareFragment.onStartPartyRoomError(): (Exception) -> Unit = {
    // Shows the generic error toast
    ATEcbd_2.yppz("error", "getString(StringKey.error)", ToastUtils)
    roomStatus = 3
}
