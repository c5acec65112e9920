/*
 * Tears down party room state by clearing pending seat data, emptying the seat list and emitting
 * reset values. It then reports destruction to the service and cancels the given scope.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveApiService
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun destroyPlayerBody(tempScope: CoroutineScope) {

    PartyRoomManager.pendingSequence = null
    PartyRoomManager.seatJoining = false
    PartyRoomManager.onSeatListUpdate(0L, ArrayList(), true)
    PartyRoomManager.lastAudioOpen = null
    PartyRoomManager.seatEventFlow.emit(0)
    PartyRoomManager.roomStatusState.emit(null)
    LiveApiService.updateLiveStatus(UpdateLiveStatusCallback(true))
    PartyRoomManager.roomJob=null
    // The scope is cancelled only after every reset and report above has run.
    tempScope.cancel()
}
