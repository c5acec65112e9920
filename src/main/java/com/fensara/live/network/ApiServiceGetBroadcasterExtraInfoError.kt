/*
 * Passes a received Throwable to the callback awaiting BroadcasterExtraInfo.
 */
package com.fensara.live.network

import com.fensara.live.biz.detail.BroadcasterExtraInfo

/**
 * 更多广播员信息。
 */
internal class ApiServiceGetBroadcasterExtraInfoError(
    private val callback: Callback<BaseResponse<BroadcasterExtraInfo?>?>?
) : (Throwable) -> Unit {
    /**
     * A null callback means the error is silently ignored.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
