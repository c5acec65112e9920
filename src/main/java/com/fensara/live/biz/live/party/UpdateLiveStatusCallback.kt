/*
 * Narrows a live-status response to the party-room cases and hands the result, or null, to
 * PartyRoomManager.updateLeaveInfo.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UpdateLiveStatusCallback(
    private val skipUserRoomCheck: Boolean
) : Callback<Any>() {

    override fun onSuccess(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val resp = (t as BaseResponse<LiveRoomStatusResp>?)?.data?.takeIf {
            //直播间是派对房，或（未跳过检查时）用户所在房间是派对房
            it.liveRoomInfo?.isPartyRoom() == true
                    || (!skipUserRoomCheck && it.userRoomStatusInfo?.liveRoomInfo?.isPartyRoom() == true)
        }
        // Null here covers both missing data and a non-party room. For example, with
        // skipUserRoomCheck true, a party user room alone still yields null.
        PartyRoomManager.updateLeaveInfo(resp)
    }
}
