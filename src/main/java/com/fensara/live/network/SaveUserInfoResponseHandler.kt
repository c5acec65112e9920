/*
 * Sends a Boolean response to the callback's deliver with true as the second argument; a null
 * callback skips it.
 */
package com.fensara.live.network

internal class SaveUserInfoResponseHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
