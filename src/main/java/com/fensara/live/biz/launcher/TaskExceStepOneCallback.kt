/*
 * Task callback that ignores its result and posts launcher step 1 to the main thread without
 * delay.
 */
package com.fensara.live.biz.launcher

import io.reactivex.android.schedulers.AndroidSchedulers

internal class TaskExceStepOneCallback(
    private val holder: LauncherAtyHolder
) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        val scheduler = AndroidSchedulers.mainThread()
        scheduler.scheduleDirect(LauncherStepRunnable(holder, 1))
    }
}
