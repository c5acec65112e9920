/*
 * Hands the Boolean token-check response to deliver with the flag true, and skips a null callback.
 */
package com.fensara.live.network

class IsValidTokenSuccess(private val callback: Callback<BaseResponse<Boolean>>?) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
