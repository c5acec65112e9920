/*
 * Republishes the stored leave info through the leave status flow.
 */
package com.fensara.live.biz.live.party

private suspend fun leaveInfoBody() {
    PartyRoomManager.leaveStatusState.emit(PartyRoomManager.leaveInfo)
}
