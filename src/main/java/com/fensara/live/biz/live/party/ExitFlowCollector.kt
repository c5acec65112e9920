/*
 * Flow collector that calls leaveRoom on the fragment each time the exit flow emits; the Unit
 * value is ignored.
 */
package com.fensara.live.biz.live.party

import kotlinx.coroutines.flow.FlowCollector

/**
 * Leaves the room on each emission of the exit flow.
 */
class ExitFlowCollector(
    private val fragment: PartyRoomFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.leaveRoom()
    }
}
