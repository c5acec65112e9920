/*
 * Ends one SVGA play for SvgPlayQueueManager. onFinished marks the manager idle so the timer can
 * take the next bean, clears startTimeMillis, and logs a success with the time since the play
 * started. The other callbacks do nothing.
 */
package com.fensara.live.biz.live.manager

import android.os.SystemClock
import com.opensource.svgaplayer.SVGACallback
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveSVGALog
import com.fensara.live.biz.live.logger.LiveShowEffectTraceLog
import com.fensara.live.biz.live.logger.TraceLogType

internal class SvgaFinishCallback(
    private val manager: SvgPlayQueueManager
) : SVGACallback {
    override fun onFinished() {
        // 播放完了，这里来回调并重置
        manager.idle = true
        // The start time is read before it is cleared, so the trace gets the elapsed interval.
        // With no current bean, nothing is logged, but the manager is still released.
        val s = manager.startTimeMillis
        manager.startTimeMillis = 0
        manager.currentBean?.let { bean ->
            val tag = if (bean.autoPlay) "enterAnim" else "gift"
            LiveLogHelper.getInstance().log(
                LiveLogType.LiveSVGALOG,
                LiveSVGALog(tag, manager.currentBean?.roomId ?: "null", "play success"),
            )
            LiveLogHelper.getInstance().logTrace(
                TraceLogType.ShowEffectTotal,
                LiveShowEffectTraceLog(0, null, SystemClock.elapsedRealtime() - s, if (manager.currentBean!!.autoPlay) "enter" else "gift"), // 播放成功
            )
        }
    }

    override fun onRepeat() {
        // 不管了
    }

    override fun onStep(frame: Int, percentage: Double) {
        // 不管了
    }

    override fun onPause() {
        // 不管了
    }
}
