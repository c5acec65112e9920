/*
 * Collects exitFlow and leaves the room on each emission, suspending until the flow ends.
 */
package com.fensara.live.biz.live.party

suspend fun PartyRoomFragment.collectExitFlow() {
    exitFlow.collect(ExitFlowCollector(this))
}
