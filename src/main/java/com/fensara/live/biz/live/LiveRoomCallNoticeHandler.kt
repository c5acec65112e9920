/*
 * Parses a call-notice socket payload and relays it with only the messages for the current
 * channel. Messages whose channelId differs from LiveRoomManager's current channel are dropped,
 * and any that match replace the package's list. A package whose message list is null or empty is
 * relayed unchanged.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.socket.SocketTaskHandler
import org.json.JSONObject

class LiveRoomCallNoticeHandler : SocketTaskHandler {
    override fun handleTask(command: String, args: JSONObject?, uid: String) {
        val callNoticeMessagePkg = GsonHolder.gson.fromJson(
            args?.toString(),
            LiveRoomCallNoticeMessagePkg::class.java
        )
        val callNoticeMessage = mutableListOf<LiveRoomCallNoticeMessage>()
        callNoticeMessagePkg.message?.takeIf { it.isNotEmpty() }?.let {
            it.forEach {
                if (it.channelId == LiveRoomManager.getInstance().currentChannelId) {
                    callNoticeMessage.add(it)
                }
            }
        }
        // When none match, the package is not relayed.
        if (callNoticeMessage.isNotEmpty()) {
            // Example: three messages with one for the current channel leave a list of one.
            callNoticeMessagePkg.message = callNoticeMessage
        } else if (!callNoticeMessagePkg.message.isNullOrEmpty()) {
            return
        }
        LiveRoomSocketEventCenter.callNoticeRelay.accept(callNoticeMessagePkg)
    }
}
