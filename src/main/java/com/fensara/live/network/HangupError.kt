/*
 * Passes a hangup failure to onError; a null callback drops it.
 */
package com.fensara.live.network

class HangupError(private val callback: Callback<BaseResponse<Boolean>>?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }
}
