/*
 * Turns each ChatMessageLatest taken from the list in time order into a LiveRoomChatMessagePkg that holds
 * that one message, and pushes it into LiveRoomSocketEventCenter.chatMessages. A null list does
 * nothing.
 */
package com.live.chat_pad

import com.live.stocket_connect.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import java.util.UUID

class InitEventChatLatestLambda {

    suspend operator fun invoke(list: List<ChatMessageLatest>?) {
        list?.sortedBy { msg -> msg.timestamp ?: 0L }?.forEach {
            val msgPkg = LiveRoomChatMessagePkg().also { pkg ->
                val messages = mutableListOf<LiveRoomChatMessage<Any>>()

                LiveRoomChatMessage<Any>().also { msg ->
                    msg.messageType = it.messageType
                    msg.channelId = it.channelId
                    msg.fromUserId = it.fromUserId
                    msg.content = it.content
                    msg.linkUserData = it.linkUserData?.toMutableList()
                    // A missing clientIdentifier gets a random UUID, so every forwarded message
                    // carries a non-null identifier, which InitViewHintClickLambda uses to match
                    // list items.
                    msg.clientIdentifier = it.clientIdentifier ?: UUID.randomUUID().toString()
                    msg.atUsers = it.atUsers
                    msg.timestamp = it.timestamp
                    messages.add(msg)
                }

                pkg.message = messages
            }

            LiveRoomSocketEventCenter.chatMessages.accept(msgPkg)
        }
    }
}
