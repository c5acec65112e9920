/*
 * Passes a thrown error to the callback's onError; with a null callback it is ignored.
 */
package com.fensara.live.network

internal class SaveUserInfoErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
