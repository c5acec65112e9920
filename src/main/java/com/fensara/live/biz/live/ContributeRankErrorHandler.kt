/*
 * Wraps an optional callback as a Throwable handler sending each error to onError, or nothing when
 * the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class ContributeRankErrorHandler(
    private val callback: Callback<BaseResponse<LiveContributeRankDataResp>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
