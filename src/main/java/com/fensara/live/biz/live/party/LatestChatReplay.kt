/*
 * Replays a list of latest chat messages into the room's socket message consumer, so they follow
 * the same path as live socket traffic. Each entry is copied into its own package holding a
 * one-element message list.
 */
package com.fensara.live.biz.live.party

import java.util.UUID
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter

internal object LatestChatReplay : (List<ChatMessageLatest>?) -> Unit {
    override fun invoke(messages: List<ChatMessageLatest>?) {
        // The list is put in time order before iterating; a null list does nothing.
        messages?.sortedBy { msg -> msg.timestamp ?: 0L }?.forEach { chatMsg ->
            val pkg = LiveRoomChatMessagePkg()
            val messageList = mutableListOf<LiveRoomChatMessage<Any>>()
            val msg = LiveRoomChatMessage<Any>()

            msg.messageType = chatMsg.messageType
            msg.channelId = chatMsg.channelId
            msg.fromUserId = chatMsg.fromUserId
            msg.content = chatMsg.content
            msg.linkUserData = chatMsg.linkUserData?.toMutableList()
            // A missing clientIdentifier is filled with a random UUID.
            msg.clientIdentifier = chatMsg.clientIdentifier ?: UUID.randomUUID().toString()
            msg.atUsers = chatMsg.atUsers
            msg.timestamp = chatMsg.timestamp

            messageList.add(msg)
            pkg.message = messageList

            LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
        }
    }
}
