/*
 * Report request failure: it hands the Throwable to onError and skips the call when callback is
 * null.
 */
package com.fensara.live.network

/**
 * 上报错误处理器
 */
internal class ReportErrorHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
