/*
 * Forwards a token request failure to onError; a null callback drops it.
 */
package com.fensara.live.network

internal class GetRcTokenError(private val callback: Callback<BaseResponse<String>?>?) : Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
