/*
 * Forwards a Throwable to onError; a null callback does nothing.
 */
package com.fensara.live.network

internal class UploadAppsFlyerDataOnError(
        private val callback: Callback<BaseResponse<Boolean>>?) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }

}
