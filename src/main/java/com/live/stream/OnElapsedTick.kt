/*
 * Runs on each elapsed tick and does nothing unless btLoseFaceStatus is true. It decides when to
 * call faceMonitor and counts the dialog countdown down. faceMonitoring stays true after a
 * request, so no second request starts while it is set.
 */
package com.live.stream

import com.fensara.live.biz.live.logger.FaceMonitorRequesting
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

internal fun AnchorStreamFragment.onElapsedTick(it: Long) {
    if (streamViewModel.liveNormalize.btLoseFaceStatus != true) return
    if (streamViewModel.micAutoOpen) {
        streamViewModel.lastAudioTimestamp = 0
        if (streamViewModel.micSwitching.get() && !streamViewModel.faceMonitoring) { // 说明正在倒计时并且没有请求监控
            streamViewModel.faceMonitoring = true
            LiveLogHelper.getInstance().log(LiveLogType.OnCheckFaceLog, FaceMonitorRequesting(streamViewModel.faceMonitoring))
            streamViewModel.faceMonitor(liveRoomViewModel.liveRoomEssential.value?.channelId, 1)
        }
    } else {
        val result = liveRoomViewModel.roomInfo.value
        // Only a non-null result whose data reports leave == false counts as front display, so a
        // null leave does not.
        val isFrontDisplay = result != null && result.data != null && result.data?.leave == false
        if (isFrontDisplay) {
            streamViewModel.lastAudioTimestamp++
            if (!streamViewModel.micSwitching.get() && !streamViewModel.faceMonitoring) {
                // With the default of 10, the counter starts at 0 and first exceeds the limit on
                // the eleventh consecutive front-display tick.
                if (streamViewModel.lastAudioTimestamp > (streamViewModel.liveNormalize.btLoseFaceReportSec ?: 10L)) {
                    streamViewModel.faceMonitoring = true
                    LiveLogHelper.getInstance().log(LiveLogType.OnCheckFaceLog, FaceMonitorRequesting(streamViewModel.faceMonitoring))
                    streamViewModel.faceMonitor(liveRoomViewModel.liveRoomEssential.value?.channelId, 0)
                }
            }
        } else streamViewModel.lastAudioTimestamp = 0
    }

    // While micSwitching is set, the countdown drops by one every tick, whichever mic branch ran
    // above.
    if (streamViewModel.micSwitching.get()) {
        streamViewModel.elapsedTimeFlow.value--
    }
}
