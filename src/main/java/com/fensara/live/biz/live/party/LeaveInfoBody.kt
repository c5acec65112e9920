/*
 * Republishes the stored leave info through the leave status flow.
 */
package com.fensara.live.biz.live.party

internal suspend fun leaveInfoBody() {
    PartyRoomManager.leaveStatusState.emit(PartyRoomManager.leaveInfo)
}
