/*
 * Destroys the player, then requests live room info for the message's channel, and
 * MinimizePlayerEndingCallback handles the response.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomCommandMsg

internal object MinimizePlayerCommandHandler : (LiveRoomCommandMsg) -> Unit {

    override fun invoke(msg: LiveRoomCommandMsg) {
        PartyRoomManager.destroyPlayer()
        LiveApiService.getLiveRoomInfo(msg.channelId!!, "", MinimizePlayerEndingCallback())
    }
}
