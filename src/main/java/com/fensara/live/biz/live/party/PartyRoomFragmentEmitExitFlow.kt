/*
 * Emits one Unit on the fragment's exitFlow, suspending as emit requires.
 */
package com.fensara.live.biz.live.party

internal suspend inline fun PartyRoomFragment.emitExitFlow() {
    exitFlow.emit(Unit)
}
