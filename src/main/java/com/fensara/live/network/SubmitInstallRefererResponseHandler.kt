/*
 * Passes the response directly to onSuccess instead of deliver, so no flag is involved; nothing
 * runs without a callback.
 */
package com.fensara.live.network

internal class SubmitInstallRefererResponseHandler(private val callback: Callback<BaseResponse<Boolean>>?) :
    (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }
}
