/*
 * Dialog task for call cards. In a review package it reports finished at once. Otherwise it starts
 * CallCardManager with the context and reports finished when the manager asks for the next task.
 */
package com.fensara.live.tasks.dialogtask

import android.content.Context
import com.fensara.live.biz.callcard.CallCardManager
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.utils.LogUtil

/**
 * 通话卡弹窗任务
 */
class CallCardDialogTask(private val context: Context) : Task(null) {

    override fun execute(callback: OnDialogTaskCallback) {
        LogUtil.getInstance().debug("log2", "执行弹窗任务：CallCardDialogTask")
        if (StrategyManager.getInstance().strategy.isReviewPkg) {
            callback.onTaskFinished()
        } else {
            CallCardManager.init(
                context,
                object : CallCardManager.NextTaskCallback {
                    override fun onNextTask() = callback.onTaskFinished()
                })
        }
    }
}
