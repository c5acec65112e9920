/*
 * Handles the server's reply to a submit of channel info. A reply that is not a success, or whose
 * data is not exactly true, is logged as a failure, and so is a network error. Nothing happens on
 * success.
 */
package com.live.stream.base

import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class JoinChannelCallback(private val impl: AnchorLiveStreamPlayImpl) : Callback<Any?>() {
    override fun onSuccess(data: Any?) {
        // A null response fails isSuccess here. A data value of null or false also counts as a
        // failure.
        val baseResponse = data as BaseResponse<Boolean?>?
        if (!baseResponse.isSuccess() || baseResponse?.data != true) {
            // 上报错误日志
            impl.logLiveEvent(
                LiveLogType.LiveSubmitAgoraInfoFailed,
                "code = ${baseResponse?.code} , result = ${baseResponse?.data}"
            )
        }
    }

    override fun onFailure(e: Throwable) {
        // 上报错误日志
        impl.logLiveEvent(
            LiveLogType.LiveSubmitAgoraInfoFailed,
            e.message ?: "unknown"
        )
    }
}
