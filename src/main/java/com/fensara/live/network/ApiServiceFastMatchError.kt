/*
 * Passes a received Throwable to the callback awaiting a VideoCall response.
 */
package com.fensara.live.network

import com.fensara.live.biz.liv.model.VideoCall

/**
 * Fast match request failed.
 */
internal class ApiServiceFastMatchError(
    private val callback: Callback<BaseResponse<VideoCall?>?>?
) : (Throwable) -> Unit {
    /**
     * With a null callback, the error is dropped.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
