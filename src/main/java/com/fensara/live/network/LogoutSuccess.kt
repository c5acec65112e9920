/*
 * Hands the untyped logout response to deliver with the flag true, unless the callback is null.
 */
package com.fensara.live.network

class LogoutSuccess(private val callback: Callback<BaseResponse<Any>>?) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        callback?.deliver(response, true)
    }
}
