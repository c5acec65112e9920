/*
 * Pick-up failure handler: any Throwable goes to onError, and a null callback drops it.
 */
package com.fensara.live.network

/**
 * 接听错误处理器
 */
internal class PickUpErrorHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
