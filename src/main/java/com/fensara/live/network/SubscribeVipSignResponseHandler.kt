/*
 * Sends the Int-typed response to the callback's deliver with true as the second argument; skipped
 * when the callback is null.
 */
package com.fensara.live.network

internal class SubscribeVipSignResponseHandler(private val callback: Callback<BaseResponse<Int>>?) :
    (BaseResponse<Int>) -> Unit {
    override fun invoke(response: BaseResponse<Int>) {
        callback?.deliver(response, true)
    }
}
