/*
 * Accepts a kick message only when its channel matches the current party channel. Two null
 * channels also count as a match.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomKickedMsg

private object PartyRoomKickFilter : (PartyRoomKickedMsg) -> Boolean {
    override fun invoke(msg: PartyRoomKickedMsg): Boolean {
        return msg.channelId == PartyRoomManager.channelId
    }
}
