/*
 * Cancels and drops the room job, then resets the room status to null.
 */
package com.fensara.live.biz.live.party

/**
 * 取消房间任务，并重置房间状态
 */
internal suspend fun reInitPlayer() {
    PartyRoomManager.roomJob?.cancel()
    PartyRoomManager.roomJob = null
    PartyRoomManager.roomStatusState.emit(null)
}
