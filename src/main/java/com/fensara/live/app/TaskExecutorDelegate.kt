/*
 * Implements the AndroidX TaskExecutor on RxJava schedulers: disk I/O work runs on Schedulers.io,
 * main-thread posts go to AndroidSchedulers.mainThread, and the main-thread check compares
 * loopers.
 */
package com.fensara.live.app

import android.os.Looper
import androidx.arch.core.executor.TaskExecutor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class TaskExecutorDelegate : TaskExecutor() {
    public override fun executeOnDiskIO(runnable: Runnable) {
        Schedulers.io().scheduleDirect(runnable)
    }

    public override fun isMainThread(): Boolean {
        // A thread without a looper gets null from myLooper, so it is reported as not the main
        // thread.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    public override fun postToMainThread(runnable: Runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable)
    }
}
