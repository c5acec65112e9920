/*
 * Returns a suspend coroutine block that emits one event on eventExit.
 */
package com.fensara.live.biz.live.party.prepare

import kotlinx.coroutines.CoroutineScope

internal fun PartyRoomPrepareFragment.emitExit(): suspend CoroutineScope.() -> Unit = {
    eventExit.value.emit(Unit)
}
