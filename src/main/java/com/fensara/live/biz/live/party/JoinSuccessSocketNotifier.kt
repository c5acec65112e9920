/*
 * Sends a room socket notification for the current party channel when invoked, and does nothing
 * when no channel is set.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.socket.LiveRoomWebSocketOperator

internal object JoinSuccessSocketNotifier : (Boolean) -> Unit {
    override fun invoke(joined: Boolean) {
        PartyRoomManager.channelId?.let {
            LiveRoomWebSocketOperator.notifyRoom(it, true, null)
        }
    }
}
