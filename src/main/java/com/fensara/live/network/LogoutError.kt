/*
 * Passes a logout failure to onError; a null callback drops it.
 */
package com.fensara.live.network

class LogoutError(private val callback: Callback<BaseResponse<Any>>?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }
}
