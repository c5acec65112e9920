/*
 * Receives the asset thread's result, marks the holder ready on true, and logs the startup time
 * that step took.
 */
package com.fensara.live.biz.launcher

import android.os.SystemClock
import android.webkit.ValueCallback
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType

class UnzipResultCallback(private val holder: LauncherAtyHolder, private val startTime: Long) : ValueCallback<Boolean?> {
    override fun onReceiveValue(value: Boolean?) {
        if (value!!) {
            holder.ready = true
        }

        // The time is logged whether the result was true or false.
        LiveLogHelper.getInstance().logTrace(TraceLogType.StartupUnzip, LiveTraceLog.withSpend(SystemClock.elapsedRealtime() - startTime))
    }
}
