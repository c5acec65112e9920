/*
 * Hands the Int response to the callback through deliver.
 */
package com.fensara.live.network

/**
 * Get the call time.
 */
internal class ApiServiceGetCallDurationSuccess(
    private val callback: Callback<BaseResponse<Int?>?>?
) : (BaseResponse<Int?>?) -> Unit {
    /**
     * The second argument is always true.
     */
    override fun invoke(t: BaseResponse<Int?>?) {
        callback?.deliver(t, true)
    }
}
