/*
 * After a delay, posts one locally built announcement message of type 101 into
 * LiveRoomSocketEventCenter.chatMessages, the same relay that fetched chat messages go through.
 * Its text comes from the anchor_message_robot_security_announcement string key.
 */
package com.live.chat_pad

import com.live.stocket_connect.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.strings.StringsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScheduleInduceChatLambda(
    private val secondNanos: Long,
    private val fragment: AnchorChatPadFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The wait is 10 × secondNanos, which delay reads as milliseconds; the scope argument is
        // not used.
        delay(10 * secondNanos)
        val msgPkg = LiveRoomChatMessagePkg().also { pkg ->
            LiveRoomChatMessage<Any>().also { msg ->
                msg.content = StringsHelper.getString("anchor_message_robot_security_announcement")
                msg.messageType = 101
                // channelId stays null when searchRoomState has no data.
                msg.channelId =
                    fragment.liveRoomViewModel.roomInfo.value?.data?.channelId
                pkg.message = mutableListOf(msg)
            }
        }
        LiveRoomSocketEventCenter
            .chatMessages.accept(msgPkg)
    }
}
