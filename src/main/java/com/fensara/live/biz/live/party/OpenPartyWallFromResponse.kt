/*
 * Resolves a room opener from OpenRoomFactory and opens the response's room with the response's
 * rtcToken, without any fallback source.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.network.BaseResponse

/**
 * 以 "party_wall" 来源打开响应数据中的直播间。
 */
suspend inline fun openPartyWallFromResponse(response: BaseResponse<LiveRoomStatusResp>) {
    val openRoomStatus = OpenRoomFactory.resolveRoomStatus()
    // Throws NullPointerException when data or its liveRoomInfo is null; userRoomStatusInfo is
    // never consulted here.
    openRoomStatus.open(
        response.data?.liveRoomInfo!!,
        "party_wall",
        null,
        null,
        null,
        response.data?.rtcToken
    )
}
