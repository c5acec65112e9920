/*
 * Forwards pop-up report errors to onError, and nothing happens when callback is null.
 */
package com.fensara.live.network

/**
 * 上报弹框错误处理器
 */
internal class PostPopUpErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
