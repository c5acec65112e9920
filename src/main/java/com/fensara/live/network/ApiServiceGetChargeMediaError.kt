/*
 * Passes a received Throwable to the callback awaiting a Media list.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.Media

/**
 * Paid media
 */
internal class ApiServiceGetChargeMediaError(
        private val callback: Callback<BaseResponse<List<Media?>?>?>?
) : (Throwable) -> Unit {
    /**
     * Ignored when the callback is null.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
