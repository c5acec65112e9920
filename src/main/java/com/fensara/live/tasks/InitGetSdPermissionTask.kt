/*
 * Startup task that moves its work onto the main thread. start sets state 3 and posts a runnable;
 * the runnable stamps the start time, sets state 1 and calls innerRun. innerRun either builds
 * RxPermissions for the activity or, with no activity, sets state 2, records the elapsed time,
 * finishes and runs the next task.
 */
package com.fensara.live.tasks

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.fensara.live.framework.start.Task
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 初始化 请求sd card 写入权限
 *
 */
class InitGetSdPermissionTask protected constructor() : Task(null) {
    var startTimeMillis: Long = 0

    // never assigned
    private val activity: FragmentActivity? = null

    override fun execute() {}

    @Synchronized
    override fun start() {
        // This is set under the lock before posting; the runnable moves state to 1 only once it
        // runs.
        state = 3
        val lRunnable = {
            startTimeMillis = SystemClock.elapsedRealtime()
            state = 1
            innerRun()
        }
        AndroidSchedulers.mainThread().scheduleDirect(Runnable(lRunnable))
    }

    private fun innerRun() {
        // activity is never assigned; without one the task completes without requesting the permission
        val lActivity = activity ?: run {
            state = 2
            recordDuration(SystemClock.elapsedRealtime() - startTimeMillis)
            finishTask()
            runNext()
            return
        }
        RxPermissions(lActivity)
    }

    private fun onPermissionResult(permission: Permission) {
        state = 2
        recordDuration(SystemClock.elapsedRealtime() - startTimeMillis)
        finishTask()
        runNext()
    }
}
