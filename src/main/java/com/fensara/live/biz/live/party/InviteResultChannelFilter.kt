/*
 * Predicate that keeps invite results whose channel id equals this room's. If the room item is
 * null, only results with a null channel id pass.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomInviteResultMsg

/**
 * Filter party invite results by channel.
 */
class InviteResultChannelFilter(
    private val fragment: PartyRoomFragment
) : (PartyRoomInviteResultMsg) -> Boolean {
    override fun invoke(msg: PartyRoomInviteResultMsg): Boolean {
        return msg.channelId == fragment.searchRoomItem?.channelId
    }
}
