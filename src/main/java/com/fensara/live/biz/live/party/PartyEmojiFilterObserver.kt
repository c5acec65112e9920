/*
 * Plays the effect for every emoji message in this room or without a channel id, with no check on
 * the sender or the auto flag.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyEmojiMsgPkg

class PartyEmojiFilterObserver(private val fragment: PartyRoomFragment) :
    (PartyEmojiMsgPkg) -> Unit {
    override fun invoke(msgPkg: PartyEmojiMsgPkg) {
        msgPkg.message?.forEach { msg ->
            if (msg.channelId != null && msg.channelId != fragment.roomItem?.channelId) return@forEach
            fragment.binding.partyContainerView.playEmojiEffect(msg.userId, msg.url, msg.mediaType)
        }
    }
}
