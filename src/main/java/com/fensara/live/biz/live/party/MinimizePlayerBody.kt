/*
 * Publishes the given room status response to the room status flow.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomStatusResp

internal suspend fun minimizePlayerBody(partyInfo: LiveRoomStatusResp) {
    PartyRoomManager.roomStatusState.emit(partyInfo)
}
