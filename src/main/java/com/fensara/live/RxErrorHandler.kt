/*
 * Logs each RxJava error reaching the global hook, drops UndeliverableException, and forwards the
 * rest to the current thread's uncaught-exception handler, if set.
 */
package com.fensara.live

import android.util.Log
import com.galderen.base.FLog
import io.reactivex.exceptions.UndeliverableException

internal object RxErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FLog.e("log2", Log.getStackTraceString(e))
        if (e is UndeliverableException) {
            return
        }
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, e)
    }
}
