/*
 * Adapts an optional callback into a Throwable handler forwarding each error to onError; nothing
 * happens if it is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class CharmingRankErrorHandler(
    private val callback: Callback<BaseResponse<LiveContributeRankDataResp>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
