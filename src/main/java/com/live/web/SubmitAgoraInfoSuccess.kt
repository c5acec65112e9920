/*
 * Function object that passes a successful Boolean-result response, as is, to an optional
 * callback.
 */
package com.live.web

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/** 网络请求成功回调 **/
internal class SubmitAgoraInfoSuccess(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (BaseResponse<Boolean>) -> Unit {
    /**
     * Does nothing and returns Unit when the callback is null.
     */
    override fun invoke(it: BaseResponse<Boolean>) = callback?.onSuccess(it) ?: Unit
}
