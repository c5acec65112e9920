/*
 * Call card claim failure: it forwards the Throwable to onError when a callback is present.
 */
package com.fensara.live.network

/**
 * 领取通话卡错误处理器
 */
internal class ReceiveCallCardErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
