/*
 * Hands the default-coins response to deliver with true; a null callback ignores it.
 */
package com.fensara.live.network

internal class GetDefaultCoinsSuccess(private val callback: Callback<BaseResponse<Int>?>?) : Function1<BaseResponse<Int>, Unit>{
    override fun invoke(p1: BaseResponse<Int>) {
        callback?.deliver(p1,true)
    }

}
