/*
 * Forwards each live-room status emitted by a flow to the fragment so it can refresh its start
 * button.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomStatusResp
import kotlinx.coroutines.flow.FlowCollector

internal class StatusCollector(private val fragment: PartyFragment) : FlowCollector<LiveRoomStatusResp?> {
    override suspend fun emit(value: LiveRoomStatusResp?) {
        val resp = value
        fragment.updateStartBtnUI(resp)
        return
    }
}
