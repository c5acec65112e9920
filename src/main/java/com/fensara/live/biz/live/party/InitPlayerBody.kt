/*
 * Clears the published room status by emitting null.
 */
package com.fensara.live.biz.live.party

internal suspend fun initPlayerBody() {
    PartyRoomManager.roomStatusState.emit(null)
}
