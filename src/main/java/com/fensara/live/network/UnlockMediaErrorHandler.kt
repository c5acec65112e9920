/*
 * Routes a thrown error into the callback's onError; a null callback drops the error.
 */
package com.fensara.live.network

internal class UnlockMediaErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
