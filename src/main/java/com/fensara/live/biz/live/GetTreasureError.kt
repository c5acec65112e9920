/*
 * Sends errors from a GetTreasureResp request to the callback's onError; if the callback is null
 * the error is silently discarded.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetTreasureError(
    private val callback: Callback<BaseResponse<GetTreasureResp>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
