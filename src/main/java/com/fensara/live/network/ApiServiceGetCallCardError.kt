/*
 * Passes a received Throwable to the callback awaiting a CallCardBean list.
 */
package com.fensara.live.network

import com.fensara.live.biz.callcard.CallCardBean

/**
 * Call card list.
 */
internal class ApiServiceGetCallCardError(
    private val callback: Callback<BaseResponse<List<CallCardBean?>?>?>?
) : (Throwable) -> Unit {
    /**
     * Dropped when no callback was supplied.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
