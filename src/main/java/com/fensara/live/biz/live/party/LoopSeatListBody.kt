/*
 * Refreshes the seat list right away, then every 2 seconds until the coroutine is cancelled.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.delay

internal suspend fun loopSeatListBody() {
    PartyRoomManager.refreshSeatList()
    while (true) {
        delay(2000L)
        PartyRoomManager.refreshSeatList()
    }
}
