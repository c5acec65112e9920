/*
 * Runs on the main thread after the engine handler in UserLiveStreamPlayImpl posts it, reacting to
 * one connection-state change. Every run records a call-event stat and a debug line. Reason 4 is
 * also logged as a room-open failure with code -100. State 5 tells the callback that loading has
 * started, after first leaving the channel when the reason is 3.
 */
package com.fensara.live.biz.live.stream.player

import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.MetuLiveCallEventLog

class ConnectionStateEvent(private val player: UserLiveStreamPlayImpl,
                           private val connectionState: Int,
                           private val reason: Int) : Runnable {

    override fun run() {
        StatHelper.getInstance().log(LogType.LiveCallEvent, MetuLiveCallEventLog(player.channelName, "connect_state", connectionState.toString(), reason.toString()))
        LogUtil.getInstance().debug("UserLiveStreamPlayImpl", "onConnectionStateChanged: $connectionState reason:$reason")
        if (reason == 4) {
            LiveRoomOpenLogHelper.instance.logRoomOpen(-100, "声网加入频道失败：state=$connectionState", "join_rtc")
        }
        if (connectionState == 2 && reason == 0) {
            // Still connecting: nothing to do
        } else if (connectionState == 3 && reason == 1) {
            // Joined successfully: nothing to do
        } else if (connectionState == 5) {
            if (reason == 3) {
                player.rtcEngine?.leaveChannel()
            }
            // After destroy() both callback and engine are null, so these safe calls then do
            // nothing.
            player.callback?.onLoadingStart()
        }
    }
}
