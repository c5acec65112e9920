/*
 * Forwards the Boolean response to deliver with the flag true; nothing happens when no callback
 * was given.
 */
package com.fensara.live.network

internal class SendOrderResponseHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
