/*
 * A Runnable that performs one room action chosen by the integer given at construction, always
 * acting on the shared fragment. Type 0 pushes true to the fragment's leave relay, and 1 resumes
 * chat notices. Type 2 reports to the socket that the channel is being watched, then calls
 * rescheduleCallNotice. Any other value posts a robot announcement to the room chat relay.
 */
package com.fensara.live.biz.live.game

import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil

import org.json.JSONException
import org.json.JSONObject

class GameRoomTask(private val gameFragment: GameRoomFragment, private val taskType: Int) :
    Runnable {
    override fun run() {
        when(taskType) {
            0 -> gameFragment.leaveRelay.accept(true)
            1 -> gameFragment.chatPadViewModel?.resumeNotices()
            2 -> {
                LogUtil.getInstance().debug("LiveRoomActivity",
                    " watchLiveTask socket check ing....")
                try {
                    val params = JSONObject()
                    // A null channelId is passed as is, and JSONObject.put with a null value
                    // removes the key rather than adding it.
                    params.put("channelId", gameFragment.roomInfo?.channelId)
                    WebSocketService.instance.emitEvent("watchingLive", params)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // This runs whether or not building the params threw, since the catch swallows the
                // JSONException.
                gameFragment.rescheduleCallNotice()
            }
            else -> {
                // Any type other than 0, 1 or 2, including negatives, lands here: a one-message
                // package carrying the localized announcement for the current channel.
                val pkg = LiveRoomChatMessagePkg().apply {
                    message = mutableListOf(
                        LiveRoomChatMessage<Any>().apply {
                            content = StringsHelper.get("message_robot_security_announcement")
                            // robot message type
                            messageType = 101
                            channelId = gameFragment.roomInfo?.channelId},
                        )
                }
                LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
            }
        }
    }
}
