/*
 * Signals exit by emitting Unit on this fragment's exit flow.
 */
package com.fensara.live.biz.live.party

suspend fun PartyRoomFragment.emitExitFlow() {
    PartyRoomFragment.getExitFlow(this).emit(Unit)
}
