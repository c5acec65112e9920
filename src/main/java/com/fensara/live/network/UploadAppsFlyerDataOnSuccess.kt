/*
 * Hands a Boolean response to deliver with true; a null callback ignores it.
 */
package com.fensara.live.network

internal class UploadAppsFlyerDataOnSuccess(
        private val callback: Callback<BaseResponse<Boolean>>?) : (BaseResponse<Boolean>) -> Unit {
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }

}
