/*
 * Runs a heartbeat loop for the current party channel, with the first call made 20 seconds after
 * start.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveApiService
import kotlinx.coroutines.delay

// Calls the service every 20 seconds for as long as a channel is set.
internal suspend fun onJoinSuccessBody() {

    if (PartyRoomManager.channelId == null) return

    delay(20_000L)
    while (true) {
        // Errors are printed and the loop keeps going.
        try {
            LiveApiService.heartbeat(PartyRoomManager.channelId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing the channel ends the loop after the next call instead of waiting again.
        if (PartyRoomManager.channelId != null) {
            delay(20_000L)
        } else {
            return
        }
    }
}
