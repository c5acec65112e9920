/*
 * Shows a loading dialog while a suspend block runs on the main thread, optionally keeping it up
 * for a minimum time, and reports failures through onError instead of throwing.
 */
package com.fensara.live.utils

import android.app.Activity
import android.os.Looper
import com.fensara.live.App
import com.fensara.live.dialogs.LoadingDialog
import kotlinx.coroutines.delay

/**
 *  通过一个挂起函数，执行一个loading状态
 */
internal object LoadingTask {

    /**
     * This runs block and then waits out the rest of time; with time 500 and a 200 ms block, it
     * delays 300 ms more.
     */
    private suspend fun atLeastTime(time:Long,block: suspend () -> Any?){
        val startTime = System.currentTimeMillis()
        block()
        val nextIndex = System.currentTimeMillis() - startTime
        if (nextIndex >= time) return
        delay(time - nextIndex)
    }
    /**
     *  @param activity loading 被展示的Activity，不得为null
     *  @param atLeastTime loading展示的最少时间,单位是ms
     *  @param onError 在express过程中，出现异常需要执行的全局异常捕获
     */
    suspend fun task(
        activity: Activity? = App.currentActivity(),
        atLeastTime:Long? = null,
        onError:((e:Exception)->Unit)? = null,
        block: suspend () -> Any?
    ) {
        // 不在主线程或Activity为空时，通过onError回调异常并返回
        if (Looper.getMainLooper() != Looper.myLooper()) {
            onError?.invoke(Exception("Must be in the main thread"))
            return
        }
        if (activity == null) {
            onError?.invoke(Exception("activity Cannot be empty"))
            return
        }
        val loadingDialog = LoadingDialog(activity)
        try {
            loadingDialog.show()
            // Minimums under 300 ms are ignored, so the block runs without any padding.
            if(atLeastTime == null || atLeastTime < 300){
                block()
            }else{
                atLeastTime(atLeastTime,block)
            }
            loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            onError?.invoke(e)
        } finally {
            // This dismisses the dialog again so that it also closes after an exception.
            loadingDialog.dismiss()
        }
    }

    /**
     * Runs block under the loading dialog of the given activity, or of the current one.
     */
    suspend fun runTask(
        activity: Activity? = null,
        onError: ((e: Exception) -> Unit)? = null,
        block: suspend () -> Any?
    ) = task(activity ?: App.currentActivity(), null, onError, block)

    suspend fun withLoading(block: suspend () -> Any?) = runTask(null, null, block)

    suspend fun execute(
        throwable: ((e: Exception) -> Unit)? = null,
        block: suspend () -> Any?
    ) = runTask(null, throwable, block)
}
