/*
 * Dialog task for a diamonds promotion. In a review package it reports finished at once; otherwise
 * it requests the diamond goods list from LiveApiService.
 */
package com.fensara.live.tasks.dialogtask

import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/**
 * 钻石促销弹窗任务
 */
class DiamondsPromotionTask protected constructor() : Task(null) {
    override fun execute(callback: OnDialogTaskCallback) {
        if (StrategyManager.getInstance().strategy.isReviewPkg) {
            callback.onTaskFinished()
        } else {
            //获取钻石促销
            LiveApiService.getDiamondsGoods(object: Callback<BaseResponse<ArrayList<DiamondsGoods>>>() {
                override fun onError(t: Throwable) {
                    // this task has nothing set up to handle the result, so it always fails
                    throw NullPointerException()
                }

                override fun onSuccess(response: BaseResponse<ArrayList<DiamondsGoods>>?) {
                    throw NullPointerException()
                }

            })
        }
    }
}
