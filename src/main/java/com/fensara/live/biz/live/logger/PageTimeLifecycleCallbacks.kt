/*
 * Measures how long activities stay visible and logs the total when they are destroyed. Create
 * pushes a new PageTime, resume stamps its start, stop adds the elapsed interval to its total, and
 * destroy pops it. Only LiveRoomEndActivity and LiveRoomActivity map to a log type. Classes with
 * no stack in LivePageTimeHelper are skipped.
 */
package com.fensara.live.biz.live.logger

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.LiveRoomEndActivity

class PageTimeLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LivePageTimeHelper.pageTimeStacks[activity.javaClass]?.add(LivePageTimeHelper.PageTime())
    }
    override fun onActivityDestroyed(activity: Activity) {
        val pTime = LivePageTimeHelper.pageTimeStacks[activity.javaClass]?.pop() ?: return
        var logType: LiveLogType? = null
        // Other classes still pop their record but log nothing.
        when (activity.javaClass) {
            LiveRoomEndActivity::class.java -> {
                logType = LiveLogType.LiveEndViewDuration
            }
            LiveRoomActivity::class.java -> {
                logType = LiveLogType.LiveDuration
            }
        }
        if (logType != null) LiveLogHelper.instance.log(logType, DurationEventLog(null, null, pTime.totalTime))
    }
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        LivePageTimeHelper.pageTimeStacks[activity.javaClass]?.peek()?.startTime = System.currentTimeMillis()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // 累加本次可见时长，并重置起始时间
        val pTime = LivePageTimeHelper.pageTimeStacks[activity.javaClass]?.peek() ?: return
        // For example, a visit resumed at 1000 and stopped at 4000 adds 3000 ms. A later visit of
        // 1000 ms brings the total to 4000.
        pTime.totalTime += System.currentTimeMillis() - pTime.startTime
        pTime.startTime = -1
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
