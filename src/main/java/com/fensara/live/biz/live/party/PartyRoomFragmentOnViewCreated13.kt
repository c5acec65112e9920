/*
 * Replays a list of latest chat messages into the room's socket message consumer, so they follow
 * the same path as live socket traffic. Each entry is copied into its own package holding a
 * one-element message list.
 */
package com.fensara.live.biz.live.party

import androidx.constraintlayout.core.parser.ATEcbd_2
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter

internal object PartyRoomFragmentOnViewCreated13 : (List<ChatMessageLatest>?) -> Unit {
    override fun invoke(it: List<ChatMessageLatest>?) {
        // The list goes through wnSfH before iterating; a null list does nothing.
        it?.wnSfH()?.forEach { chatMsg ->
            val pkg = LiveRoomChatMessagePkg()
            val messageList = mutableListOf<LiveRoomChatMessage<Any>>()
            val msg = LiveRoomChatMessage<Any>()

            msg.messageType = chatMsg.messageType
            msg.channelId = chatMsg.channelId
            msg.fromUserId = chatMsg.fromUserId
            msg.content = chatMsg.content
            msg.linkUserData = chatMsg.linkUserData
            // A missing clientIdentifier is filled from ATEcbd_2.yvjmpB.
            msg.clientIdentifier = chatMsg.clientIdentifier ?: ATEcbd_2.yvjmpB("randomUUID().toString()")
            msg.atUsers = chatMsg.atUsers
            msg.timestamp = chatMsg.timestamp

            messageList.add(msg)
            pkg.message = messageList

            LiveRoomSocketEventCenter.messageConsumer.accept(pkg)
        }
    }
}
