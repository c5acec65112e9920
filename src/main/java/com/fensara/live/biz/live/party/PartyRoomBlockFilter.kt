/*
 * Accepts a block message only when its channel id equals the current party channel.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomBlockMsg

private object PartyRoomBlockFilter : (PartyRoomBlockMsg) -> Boolean {
    override fun invoke(msg: PartyRoomBlockMsg): Boolean {
        return msg.channelId == PartyRoomManager.channelId
    }
}
