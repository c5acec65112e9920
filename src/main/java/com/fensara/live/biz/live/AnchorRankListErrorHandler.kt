/*
 * Wraps an optional callback as a Throwable handler forwarding each error to onError; a null
 * callback swallows it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class AnchorRankListErrorHandler(
    private val callback: Callback<BaseResponse<LiveRankDataResp>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
