/*
 * Fragment extension that passes a seat to the shared room manager's microphone trigger.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartySeatInfo

suspend fun PartyRoomFragment.triggerSeatMic(info: PartySeatInfo) {
    PartyRoomManager.instance.triggerMicro(childFragmentManager,info)
}
