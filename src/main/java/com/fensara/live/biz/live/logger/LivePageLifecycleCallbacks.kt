/*
 * Measures how long tracked activities stay visible and logs the total when each one is destroyed.
 * Create pushes a fresh PageTime onto the class's stack. Resume stamps the start time on the top
 * entry. Stop adds the elapsed time to the stopping instance's own entry. Destroy pops the entry
 * and reports the total for the two live-room screens. Only classes that already have a stack in
 * LivePageTimeHelper.pageTimeStacks take part.
 */
package com.fensara.live.biz.live.logger

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.LiveRoomEndActivity
import java.util.WeakHashMap

/**
 * 直播间页面生命周期回调监听
 */
class LivePageLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    private val pageTimes = WeakHashMap<Activity, LivePageTimeHelper.PageTime>()

    /**
     * 只监听直播间及其相关页面生命周期，用来计算页面停留时长
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Each new instance gets its own record, so stacked instances of one class are timed
        // separately.
        LivePageTimeHelper.pageTimeStacks[activity.javaClass]?.let { stack ->
            val pageTime = LivePageTimeHelper.PageTime()
            stack.add(pageTime)
            pageTimes[activity] = pageTime
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        LivePageTimeHelper.pageTimeStacks[activity.javaClass]
            ?.pop()?.let { pageTime ->
                when (activity.javaClass) {
                    LiveRoomEndActivity::class.java -> {
                        LiveLogHelper.instance
                            .logEvent(
                                LiveLogType.LiveEndViewDuration,
                                DurationEventLog(null, null, pageTime.totalTime)
                            )
                    }

                    LiveRoomActivity::class.java -> {
                        LiveLogHelper.instance
                            .logEvent(
                                LiveLogType.LiveDuration,
                                DurationEventLog(null, null, pageTime.totalTime)
                            )
                    }
                }
            }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        LivePageTimeHelper.pageTimeStacks[activity.javaClass]
            ?.peek()?.apply {
                startTime = System.currentTimeMillis()
            }

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {
        pageTimes[activity]
            ?.apply {
                // Sums every visible stretch; for example, resuming at 1000 and stopping at 4000
                // adds 3000 ms.
                totalTime += (System.currentTimeMillis() - startTime)
                startTime = -1
            }
    }

    override fun onActivityStarted(activity: Activity) {}
}
