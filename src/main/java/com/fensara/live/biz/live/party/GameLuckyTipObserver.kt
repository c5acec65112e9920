/*
 * Wraps a game lucky tip in a chat package that holds a single message. The message copies the
 * tip's channel, sender, content and link data.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.PartyRoomGameLuckyTipMsg

/**
 * Posts a game lucky tip as a chat message to the room.
 */
object GameLuckyTipObserver : (PartyRoomGameLuckyTipMsg) -> Unit {
    override fun invoke(event: PartyRoomGameLuckyTipMsg) {
        val mock = LiveRoomChatMessagePkg().apply {
            message = mutableListOf(
                LiveRoomChatMessage<Any>().apply {
                    channelId = event.channelId
                    messageType = 501
                    fromUserId = event.fromUserId
                    contentObj = event.contentObj
                    linkUserData = event.linkUserData
                }
            )
        }
        // The package goes into the socket event center's message sink, so whatever consumes that
        // sink receives it like any other chat message package.
        LiveRoomSocketEventCenter.chatMessageRelay.accept(mock)
    }
}
