/*
 * Hands the Boolean log response to deliver with the flag true, unless the callback is null.
 */
package com.fensara.live.network

class LogSuccess(private val callback: Callback<BaseResponse<Boolean>>?) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(p1: BaseResponse<Boolean>) {
        callback?.deliver(p1, true)
    }
}
