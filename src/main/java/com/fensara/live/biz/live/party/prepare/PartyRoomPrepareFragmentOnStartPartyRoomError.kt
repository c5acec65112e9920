/*
 * Returns the failure handler for starting a party room, which also sets roomStatus to 3.
 */
package com.fensara.live.biz.live.party.prepare

import com.fensara.live.strings.StringsHelper

import com.fensara.live.utils.ToastUtils

internal fun PartyRoomPrepareFragment.onStartPartyRoomError(): (Exception) -> Unit = {
    // Shows the generic error toast
    ToastUtils.show(StringsHelper.getString("error"))
    roomStatus = 3
}
