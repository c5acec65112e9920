/*
 * Handles a party-room block message by first broadcasting it through EventCenter and then
 * destroying the party room player.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.app.EventCenter
import com.fensara.live.biz.live.PartyRoomBlockMsg

internal object MinimizePlayerBlockHandler : (PartyRoomBlockMsg) -> Unit {

    override fun invoke(msg: PartyRoomBlockMsg) {
        EventCenter.partyRoomBlockEvent.accept(msg)
        PartyRoomManager.destroyPlayer()
    }
}
