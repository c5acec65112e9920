/*
 * Sends a thrown error to the callback's onError; with no callback the error goes nowhere.
 */
package com.fensara.live.network

internal class SubmitInitDataErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
