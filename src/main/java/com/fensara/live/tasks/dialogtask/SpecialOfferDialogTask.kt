/*
 * Starts a special offer query for the dialog chain. This method calls onTaskFinished only for
 * review packages; otherwise it passes both the callback and this task to
 * SpecialOfferValueCallback and returns.
 */
package com.fensara.live.tasks.dialogtask

import com.fensara.live.biz.store.specialoffer.SpecialOfferController
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.utils.LogUtil

class SpecialOfferDialogTask protected constructor() : Task(null) {
    override fun execute(callback: OnDialogTaskCallback) {
        LogUtil.getInstance().debug("log2", "执行弹窗任务：SpecialOfferDialogTask")
        if (StrategyManager.getInstance().strategy.isReviewPkg) {
            callback.onTaskFinished()
            return
        }

        val specialOfferController = SpecialOfferController.getInstance()
        specialOfferController.queryOffer(SpecialOfferValueCallback(callback, this))
    }
}
