/*
 * Task bonus claim failure: the Throwable goes to onError, and with no callback the error is
 * dropped.
 */
package com.fensara.live.network

/**
 * 领取任务奖励错误处理器
 */
internal class ReceiveTaskBonusErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
