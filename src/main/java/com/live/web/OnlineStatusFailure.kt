/*
 * Function object that forwards a request error to an optional callback of the string-map response
 * type.
 */
package com.live.web

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.HashMap

/** 网络请求错误回调 **/
internal class OnlineStatusFailure(
    private val callback: Callback<BaseResponse<HashMap<String, String>>>?
) : (Throwable) -> Unit {
    /**
     * No-op returning Unit when the callback is null.
     */
    override fun invoke(it: Throwable) = callback?.onFailure(it) ?: Unit
}
