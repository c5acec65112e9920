/*
 * Accepts a command only when PartyRoomManager has a channel and the message targets it, so a null
 * channel on both sides is rejected.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomCommandMsg

internal object MinimizePlayerCommandFilter : (LiveRoomCommandMsg) -> Boolean {

    override fun invoke(msg: LiveRoomCommandMsg): Boolean {
        return msg.channelId == PartyRoomManager.channelId
                && PartyRoomManager.channelId != null
    }
}
