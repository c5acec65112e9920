/*
 * Passes a received Throwable to the callback awaiting an Int response.
 */
package com.fensara.live.network

/**
 * Get the call time.
 */
internal class ApiServiceGetCallDurationError(
    private val callback: Callback<BaseResponse<Int?>?>?
) : (Throwable) -> Unit {
    /**
     * With a null callback, nothing happens.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
