/*
 * Forwards the Boolean response to deliver with true as the second argument; nothing happens if
 * the callback is null.
 */
package com.fensara.live.network

internal class TppEventLogResponseHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
