/*
 * Forwards an error to the callback's onError; with a null callback, invoking it does nothing.
 */
package com.fensara.live.network

import com.fensara.live.biz.registration.UpdateMediaResult

internal class UpdateMediaOnError(private val callback: Callback<BaseResponse<List<UpdateMediaResult>>>?) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
