/*
 * Resolves a room opener from OpenRoomFactory and passes it the room taken from a
 * LiveRoomStatusResp, together with that response's rtcToken.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.utils.OpenRoomFactory

/**
 * 以 "party_wall" 来源打开直播间，优先使用 liveRoomInfo，否则取 userRoomStatusInfo 中的 liveRoomInfo。
 */
suspend inline fun openPartyWallRoom(info: LiveRoomStatusResp) {
    val openRoomStatus = OpenRoomFactory.resolveRoomStatus()
    // The !! throws NullPointerException when both room sources are null, so callers must ensure
    // at least one is present.
    openRoomStatus.open(
        info.liveRoomInfo ?: info.userRoomStatusInfo?.liveRoomInfo!!,
        "party_wall",
        null,
        null,
        null,
        info.rtcToken
    )
}
