/*
 * Plays emoji effects on the seat adapter for each message that belongs to this room or carries no
 * channel id.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.PartyEmojiMsgPkg

class PartyEmojiMsgObserver(
    private val fragment: PartyRoomFragment
) : (PartyEmojiMsgPkg) -> Unit {
    override fun invoke(msgPkg: PartyEmojiMsgPkg) {
        msgPkg.message?.forEach { msg ->
            if (msg.channelId != null && msg.channelId != fragment.roomItem?.channelId) return@forEach
            // 自动消息或非本人消息时播放特效
            if (msg.auto != false || msg.userId != AccountModel.instance.userId) {
                // A null or true auto value always plays; a false auto plays only when the message
                // comes from another user.
                fragment.binding.partyContainerView.playEmojiEffect(msg.userId, msg.url, msg.mediaType)
            }
        }
    }
}
