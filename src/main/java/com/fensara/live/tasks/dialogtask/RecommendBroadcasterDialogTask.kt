/*
 * Prepares a recommended broadcaster on the computation scheduler and shows it on the main thread,
 * except in review packages, which finish at once. The task finishes through the display
 * completion lambda, or directly if the Activity is gone or preparation fails.
 */
package com.fensara.live.tasks.dialogtask

import android.annotation.SuppressLint
import android.app.Activity
import com.fensara.live.biz.live.RecommendBroadcaster
import com.fensara.live.biz.live.recommendbroadcaster.RecommendBroadcasterController
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.utils.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecommendBroadcasterDialogTask(val context: Activity) : Task("RecommendBroadcasterDialogTask") {
    @SuppressLint
    override fun execute(callback: OnDialogTaskCallback) {
        LogUtil.getInstance().debug("log2", "执行弹窗任务：RecommendBroadcasterDialogTask")
        if (StrategyManager.getInstance().strategy.isReviewPkg) {
            callback.onTaskFinished()
            return
        }

        RecommendBroadcasterController.prepareDisplay()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { broadcaster: RecommendBroadcaster ->
                    if (context.isDestroyed) {
                        LogUtil.getInstance().info("log2", "主动跳过RecommendBroadcasterDialogTask：activity has destroyed")
                        callback.onTaskFinished()
                        return@subscribe
                    }
                    // The task finishes only when display invokes this lambda.
                    RecommendBroadcasterController.display(context, broadcaster) {
                        callback.onTaskFinished()
                    }
            },
            { error: Throwable ->
                LogUtil.getInstance().error("log2", error.localizedMessage)
                callback.onTaskFinished()
            }
        )
    }
}
