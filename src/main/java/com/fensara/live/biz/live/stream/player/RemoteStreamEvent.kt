/*
 * Main-thread task posted by the engine handler in UserLiveStreamPlayImpl when a remote user
 * joins, the first remote video frame arrives or the first audio frame arrives. It forwards each
 * event to the player's callback. A first video frame also records the frame timestamp as a stat
 * and logs the room as opened successfully with code 0.
 */
package com.fensara.live.biz.live.stream.player

import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.MetuLiveCallEventLog

class RemoteStreamEvent(private val player: UserLiveStreamPlayImpl,
                        private val eventType: Int) : Runnable {
    override fun run() {
        when (eventType) {
            TYPE_USER_JOINED -> {
                player.callback?.onRemoteUserJoined()
            }
            TYPE_FIRST_VIDEO_FRAME -> {
                // firstVideoFrameTime is set only while it is still 0, so repeated first-frame
                // events all report the earliest timestamp.
                StatHelper.getInstance().log(LogType.LiveCallEvent, MetuLiveCallEventLog(player.channelName, "chatroom", "agora_first_video_ff_time", player.firstVideoFrameTime.toString()))
                player.callback?.onResumed()
                LiveRoomOpenLogHelper.instance.logRoomOpen(0, "打开直播间成功","render")
                LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "Stream First remote video ff: ${player.firstVideoFrameTime}")
            }
            TYPE_AUDIO_FRAME -> {
                player.callback?.onResumed()
            }
            else -> {
                player.callback?.onResumed()
            }
        }
    }


    companion object {
        const val TYPE_USER_JOINED = 0
        const val TYPE_FIRST_VIDEO_FRAME = 1
        const val TYPE_AUDIO_FRAME = 2
    }
}
