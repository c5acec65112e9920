/*
 * Predicate that keeps kicked messages whose channel id equals this room's. A null room item
 * passes only null channel ids.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomKickedMsg

/**
 * Filter party kicked messages by channel.
 */
class KickedChannelFilter(
    private val fragment: PartyRoomFragment
) : (PartyRoomKickedMsg) -> Boolean {
    override fun invoke(msg: PartyRoomKickedMsg): Boolean {
        return msg.channelId == fragment.searchRoomItem?.channelId
    }
}
