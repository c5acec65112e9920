/*
 * Wraps the nullable callback as a (Throwable) -> Unit that forwards each error to onError, or
 * does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class ConfirmReachError(
    private val callback: Callback<BaseResponse<Boolean>>?
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback?.onError(it)
    }
}
