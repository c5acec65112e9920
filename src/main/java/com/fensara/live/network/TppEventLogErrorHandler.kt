/*
 * Hands a thrown error to the callback's onError; ignored when the callback is null.
 */
package com.fensara.live.network

internal class TppEventLogErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
