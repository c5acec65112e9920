/*
 * Forwards a join-channel failure to the callback's onError. A null callback silently drops the
 * error.
 */
package com.fensara.live.network

/**
 * 通知加入频道错误处理器
 */
internal class NotifyJoinChannelErrorHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
