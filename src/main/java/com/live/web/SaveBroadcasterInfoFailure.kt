/*
 * Function object that passes a request error to an optional Boolean-result callback.
 */
package com.live.web

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/** 网络请求错误回调 **/
internal class SaveBroadcasterInfoFailure(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (Throwable) -> Unit {
    /**
     * A null callback means the error is dropped.
     */
    override fun invoke(it: Throwable) = callback?.onFailure(it) ?: Unit
}
