/*
 * Handles private call notice packets using only their first message. Type 116 resumes notices and
 * cancels the fragment's callNoticeTask. Type 115 shows the notice for the two users and posts
 * callNoticeTask 5000 ms later. It then reposts the call as a type 115 chat message.
 */
package com.fensara.live.biz.live.game

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.LiveRoomCallInfoChatMessageExtra
import com.fensara.live.biz.live.LiveRoomCallNoticeMessagePkg
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.network.CallStatusInfo

/**
 * Shows or hides the private call notice and forwards started calls to the chat.
 */
class CallNoticeHandler(
    private val fragment: GameRoomFragment,
) : (LiveRoomCallNoticeMessagePkg) -> Unit {
    override fun invoke(pkg: LiveRoomCallNoticeMessagePkg) {
        // An empty or null message list ends the call.
        val noticeMessage = pkg.message?.firstOrNull() ?: return
        if (noticeMessage.messageType == 116) {
            fragment.chatPadViewModel?.resumeNotices()
            fragment.handler?.removeCallbacks(fragment.callNoticeTask.value)
            return
        }
        if (noticeMessage.messageType != 115) return
        // Parsing relies on contentObj's toString returning CallStatusInfo JSON.
        val str = noticeMessage.contentObj.toString()
        val item = GsonHolder.gson.fromJson(str, CallStatusInfo::class.java)
        val fromUserId = item.fromUserId
        val toUserId = item.toUserId
        // Users are looked up by id in linkUserData, and an id with no match passes null to
        // showNotice; global notices stay paused while the call notice shows.
        fragment.chatPadViewModel?.let { viewModel ->
            val fromUser =
                pkg.linkUserData?.firstOrNull { user -> user.userId == fromUserId }
            val toUser =
                pkg.linkUserData?.firstOrNull { user -> user.userId == toUserId }
            viewModel.privateCallNoticeView?.showNotice(fromUser, toUser)
            viewModel.globalNoticeView?.setPause(true)
        }
        // Scheduled even when chatPadViewModel is null, so no notice was shown.
        fragment.handler?.postDelayed(fragment.callNoticeTask.value, 5000L)
        // Each user's rank is set from the fragment's position for that id before forwarding, and
        // users with a null id keep their rank.
        pkg.linkUserData?.forEach { user ->
            user.userId?.let { userId -> user.rank = fragment.getPositionByUserId(userId) }
        }
        val chatPkg = LiveRoomChatMessagePkg()
        val chatMessage = LiveRoomChatMessage<Any>()
        chatMessage.content = noticeMessage.content
        chatMessage.messageType = 115
        chatMessage.channelId = noticeMessage.channelId
        chatMessage.clientIdentifier = noticeMessage.clientIdentifier
        chatMessage.linkUserData = pkg.linkUserData
        chatMessage.callInfo = LiveRoomCallInfoChatMessageExtra(1)
        chatPkg.message = listOf(chatMessage)
        // Chat subscribers receive the call start through the shared relay as an ordinary chat
        // packet.
        LiveRoomSocketEventCenter.chatMessageRelay.accept(chatPkg)
    }
}
