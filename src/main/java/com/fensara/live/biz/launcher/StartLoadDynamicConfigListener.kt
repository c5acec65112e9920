/*
 * Ends the launcher's wait for dynamic config on the shared holder. On success or failure it
 * clears configLoading and resumes whichever launcher step deferred itself, then logs a startup
 * trace. A deferred guide step takes precedence over a deferred error step; if neither is pending,
 * nothing moves. startTime must be a SystemClock.elapsedRealtime value, because the logged spend
 * is measured from it.
 */
package com.fensara.live.biz.launcher

import android.os.SystemClock
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType

class StartLoadDynamicConfigListener(
    private val holder: LauncherAtyHolder,
    private val startTime: Long
) : DynamicConfigManager.Listener {

    override fun onSuccess() {
        holder.configLoading = false
        if (holder.pendingGuide) {
            holder.showUserGuide()
        } else if (holder.pendingNavigation) {
            LauncherAtyHolder.showNetworkErrorAndLogin(holder)
        }
        val helper = LiveLogHelper.getInstance()
        val traceType = TraceLogType.StartupStrategy
        val options = LiveTraceLog.withSpend(SystemClock.elapsedRealtime() - startTime)
        helper.logTrace(traceType, options)
    }

    override fun onFailure() {
        holder.configLoading = false
        if (holder.pendingGuide) {
            holder.showUserGuide()
        } else if (holder.pendingNavigation) {
            LauncherAtyHolder.showNetworkErrorAndLogin(holder)
        }
        val helper = LiveLogHelper.getInstance()
        val traceType = TraceLogType.StartupStrategy
        // Failure logs its own code and message along with the elapsed time.
        val options = LiveTraceLog(-100, "onFailed", SystemClock.elapsedRealtime() - startTime)
        helper.logTrace(traceType, options)
    }
}
