/*
 * Injects a local follow-me chat prompt that appears to come from the broadcaster. It pushes the
 * prompt through LiveRoomSocketEventCenter.eventRelay, wrapped as a LiveRoomChatMessagePkg.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.strings.StringsHelper

class FollowMeMessageLambda(private val fragment: PartyRoomFragment) : (Long?) -> Unit {

    override fun invoke(tick: Long?) {
        // Skipped once the fragment is detached.
        if (fragment.isDetached) return
        // No prompt is sent when the viewer is the broadcaster or has blocked the broadcaster.
        if (fragment.searchRoomItem?.broadcasterInfo?.userId == AccountModel.getInstance().getUserId() || ContactModel.getInstance()
                .getCachedUser(fragment.searchRoomItem?.broadcasterInfo?.userId)?.isBlock == true
        ) return
        val livePkg = LiveRoomChatMessagePkg()
        val message: MutableList<LiveRoomChatMessage<Any>> = mutableListOf()
        val chatMsg = LiveRoomChatMessage<Any>()
        chatMsg.channelId = fragment.searchRoomItem?.channelId
        chatMsg.messageType = 100001
        chatMsg.fromUserId = fragment.searchRoomItem?.broadcasterInfo?.userId
        chatMsg.content = StringsHelper.getString("chatpad_follow_me")
        // The broadcaster is attached as link user data only when broadcasterInfo is present.
        fragment.searchRoomItem?.broadcasterInfo?.let { it ->
            chatMsg.linkUserData = arrayListOf(LiveRoomMsgLinkDataUser(it))
        }
        message.add(chatMsg)
        livePkg.message = message
        // The single message goes out inside a package, the type this relay carries.
        LiveRoomSocketEventCenter.chatMessageRelay.accept(livePkg)
    }
}
