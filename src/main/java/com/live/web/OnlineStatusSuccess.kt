/*
 * Function object that forwards a successful response holding a string map to an optional
 * callback.
 */
package com.live.web

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.HashMap

/** 网络请求成功回调 **/
internal class OnlineStatusSuccess(
    private val callback: Callback<BaseResponse<HashMap<String, String>>>?
) : (BaseResponse<HashMap<String, String>>) -> Unit {
    /**
     * Unlike the other success handlers, this calls onResponse with a fixed true flag rather than
     * onSuccess.
     */
    override fun invoke(it: BaseResponse<HashMap<String, String>>) = callback?.deliver(it, true) ?: Unit
}
