/*
 * Leaves the given party seat, printing any exception instead of rethrowing it.
 */
package com.fensara.live.biz.live.party

internal suspend fun leavePartySeatBody(it: String) {
    try {
        PartyRoomManager.leavePartySeat(it)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
