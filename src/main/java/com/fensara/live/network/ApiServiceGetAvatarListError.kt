/*
 * Passes a received Throwable to the callback awaiting an avatar string array.
 */
package com.fensara.live.network

/**
 * Avatar list request failed.
 */
internal class ApiServiceGetAvatarListError(
    private val callback: Callback<BaseResponse<Array<String?>?>?>?
) : (Throwable) -> Unit {
    /**
     * Skipped if the callback is null.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
