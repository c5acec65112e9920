/*
 * Handles the first message of a call-notice package by its type. Type 116 resumes the chat pad
 * view model and cancels the pending callNoticeTask. Type 115 is read with Gson into
 * CallStatusInfo, shown in the private-call notice view with the lucky-gift notice paused,
 * schedules callNoticeTask after five seconds, and is reposted as a chat message through
 * chatMessageRelay. Any other type is ignored.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.network.CallStatusInfo

internal class CallNoticeListener(private val activity: LiveRoomActivity) : (LiveRoomCallNoticeMessagePkg) -> Unit {

    override fun invoke(pkg: LiveRoomCallNoticeMessagePkg) {
        // A null or empty message list ends the call with no effect.
        pkg.message?.firstOrNull()?.let {
            if (it.messageType == 116) {
                activity.baseChatPadViewModel?.onResume()
                activity.uiHandler?.removeCallbacks(activity.callNoticeTask)
                return
            } else if (it.messageType != 115) {
                return
            }

            val callInfo = GsonHolder.gson.fromJson(it.contentObj.toString(), CallStatusInfo::class.java)
            val fromUserId = callInfo.fromUserId
            val toUserId = callInfo.toUserId
            activity.baseChatPadViewModel?.apply {
                // A user missing from linkUserData is passed on as null.
                val fromUser = pkg.linkUserData?.firstOrNull { it.userId == fromUserId }
                val toUser = pkg.linkUserData?.firstOrNull { it.userId == toUserId }
                privateCallNoticeView?.showNotice(fromUser, toUser)
                luckGiftNoticeView?.setPause(true)
            }
            activity.uiHandler?.postDelayed(activity.callNoticeTask, 5 * 1000)
            // Each linked user with an id gets its rank from the activity's position lookup, and
            // this same list object is attached to the chat message below.
            pkg.linkUserData?.forEach {
                it.userId?.let { userId ->
                    it.rank = activity.getPositionByUserId(userId)
                }
            }

            val chatMessages = LiveRoomChatMessagePkg()
            //消息格式化
            val chatMessage = LiveRoomChatMessage<Any>()
            chatMessage.content = it.content
            chatMessage.messageType = 115
            chatMessage.channelId = it.channelId
            chatMessage.clientIdentifier = it.clientIdentifier
            //ex: userInfo
            chatMessage.linkUserData = pkg.linkUserData
            chatMessage.callInfo = LiveRoomCallInfoChatMessageExtra(1)
            chatMessages.message = listOf(chatMessage)
            //发消息通知list渲染新消息
            LiveRoomSocketEventCenter.chatMessageRelay.accept(chatMessages)
        }
    }
}
