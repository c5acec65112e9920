/*
 * Passes the response straight to onSuccess rather than deliver, so no flag is sent; a null
 * callback skips it.
 */
package com.fensara.live.network

internal class SetSpecialFollowResponseHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }
}
