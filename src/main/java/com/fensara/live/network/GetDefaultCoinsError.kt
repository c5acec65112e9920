/*
 * Passes a default-coins failure to onError; a null callback drops it.
 */
package com.fensara.live.network

internal class GetDefaultCoinsError(private val callback: Callback<BaseResponse<Int>?>?) : Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
