/*
 * Main-thread task posted by the engine handler in UserLiveStreamPlayImpl when remote video stops,
 * starts or begins decoding. A stop logs the remote user as gone and reports the player stopped.
 * Start and decoding each log their own first-video timestamp and ask the player to render the
 * remote view. renderRemoteView only acts on its first call per play, so whichever of the two
 * arrives first creates the view.
 */
package com.fensara.live.biz.live.stream.player

import com.fensara.live.app.stat.StatHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.MetuLiveCallEventLog

class RemoteVideoStateEvent(private val player: UserLiveStreamPlayImpl,
                            private val uid: Int,
                            private val eventType: Int) : Runnable {
    override fun run() {
        when (eventType) {
            TYPE_STOPPED -> {
                StatHelper.getInstance().log(LogType.LiveCallEvent, MetuLiveCallEventLog(player.channelName, "chatroom", "callee", "remote user left"))
                LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "User offline, uid: $uid")
                player.callback?.onPlayerStopped()
            }
            TYPE_STARTING -> {
                StatHelper.getInstance().log(LogType.LiveCallEvent, MetuLiveCallEventLog(player.channelName, "chatroom", "callee", "remote video"))
                StatHelper.getInstance().log(LogType.LiveCallEvent, MetuLiveCallEventLog(player.channelName, "chatroom", "agora_first_video_time", player.firstVideoStartTime.toString()))
                LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "Stream First remote video start: ${player.firstVideoStartTime}")
                player.renderRemoteView(uid)
            }
            else -> {
                StatHelper.getInstance().log(LogType.LiveCallEvent, MetuLiveCallEventLog(player.channelName, "chatroom", "agora_first_video_d_time", player.firstVideoDecodedTime.toString()))
                LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "Stream First remote video decoded: ${player.firstVideoDecodedTime}")
                player.renderRemoteView(uid)
            }
        }

    }

    companion object {
        /**
         * These values are only labels chosen by the engine handler, not the engine's own state
         * codes; for example, engine state 2 is posted as TYPE_STATE_DECODING.
         */
        const val TYPE_STARTING = 1
        const val TYPE_STATE_DECODING = 2
        const val TYPE_STOPPED = 0
    }
}
