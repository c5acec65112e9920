/*
 * Passes any Throwable straight to the callback's onError, and does nothing when no callback was
 * given.
 */
package com.fensara.live.network

/**
 * 开启摄像头错误处理器
 */
internal class OpenCameraErrorHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
