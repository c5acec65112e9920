/*
 * Hands a thrown error to the callback's onError; a null callback makes this a no-op.
 */
package com.fensara.live.network

internal class SubmitInstallRefererErrorHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
