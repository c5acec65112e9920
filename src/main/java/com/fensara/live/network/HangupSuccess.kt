/*
 * Hands the Boolean hangup response to deliver with the flag true, and skips a null callback.
 */
package com.fensara.live.network

class HangupSuccess(private val callback: Callback<BaseResponse<Boolean>>?) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
