/*
 * Resolves a room opener from OpenRoomFactory and opens the room found under the response's
 * userRoomStatusInfo, without an rtcToken.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.network.BaseResponse

/**
 * 以 "live_wall" 来源打开用户当前所在的直播间。
 */
suspend inline fun openLiveWallFromResponse(response: BaseResponse<LiveRoomStatusResp>) {
    val openRoomStatus = OpenRoomFactory.resolveRoomStatus()
    // The !! throws NullPointerException when data, userRoomStatusInfo or its liveRoomInfo is
    // null.
    openRoomStatus.open(
        response.data?.userRoomStatusInfo?.liveRoomInfo!!,
        "live_wall",
        null,
        null,
        null,
        null
    )
}
