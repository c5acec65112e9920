/*
 * Passes a received Throwable to the callback awaiting CsInfo.
 */
package com.fensara.live.network

import com.fensara.live.biz.customerservice.info.CsInfo

/**
 * CS Information
 */
internal class ApiServiceGetCSInfoError(
        private val callback: Callback<BaseResponse<CsInfo?>?>?
) : (Throwable) -> Unit {
    /**
     * Does nothing if the callback is null.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
