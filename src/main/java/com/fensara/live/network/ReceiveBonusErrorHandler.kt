/*
 * Bonus claim failure handler: it sends the Throwable to onError, or does nothing without a
 * callback.
 */
package com.fensara.live.network

/**
 * 领取奖励错误处理器
 */
internal class ReceiveBonusErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
