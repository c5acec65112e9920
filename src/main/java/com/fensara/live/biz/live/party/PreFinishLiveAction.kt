/*
 * Leaves the current party seat before finishing and swallows any failure.
 */
package com.fensara.live.biz.live.party

internal class PreFinishLiveAction {
    suspend fun run() {
        runCatching {
            PartyRoomManager.leaveCurrentPartySeat()
        }
    }
}
