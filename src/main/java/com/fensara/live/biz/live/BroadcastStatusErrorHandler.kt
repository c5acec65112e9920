/*
 * Wraps an optional callback as a Throwable handler sending each error to onError, or doing
 * nothing when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class BroadcastStatusErrorHandler(
    private val callback: Callback<BaseResponse<List<BroadcastLiveStatus>>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
