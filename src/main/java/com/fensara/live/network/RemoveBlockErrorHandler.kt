/*
 * Unblock request failure: it forwards the Throwable to onError, and no callback means no call.
 */
package com.fensara.live.network

/**
 * 解除拉黑错误处理器
 */
internal class RemoveBlockErrorHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
