/*
 * Hands the String token response to deliver with true; a null callback ignores it.
 */
package com.fensara.live.network

internal class GetRcTokenSuccess(private val callback: Callback<BaseResponse<String>?>?) : Function1<BaseResponse<String>, Unit>{
    override fun invoke(p1: BaseResponse<String>) {
        callback?.deliver(p1,true)
    }

}
