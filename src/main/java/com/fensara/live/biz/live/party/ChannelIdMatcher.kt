/*
 * Tests whether a block message belongs to the fragment's room by channel id; with no room item,
 * only null channel ids match.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomBlockMsg

class ChannelIdMatcher(private val fragment: PartyRoomFragment) : (PartyRoomBlockMsg) -> Boolean {
    override fun invoke(msg: PartyRoomBlockMsg) = msg.channelId == fragment.searchLiveRoomItem?.channelId
}
