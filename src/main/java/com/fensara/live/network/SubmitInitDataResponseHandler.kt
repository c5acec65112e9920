/*
 * Forwards the Boolean response to deliver with true as the second argument; a null callback means
 * nothing runs.
 */
package com.fensara.live.network

internal class SubmitInitDataResponseHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }
}
