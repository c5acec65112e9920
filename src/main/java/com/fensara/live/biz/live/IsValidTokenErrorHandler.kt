/*
 * Passes any Throwable it is invoked with to the callback's onError; nothing happens when the
 * callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class IsValidTokenErrorHandler(
    private val callback: Callback<BaseResponse<Boolean>>?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { callback?.onError(e) }
}
