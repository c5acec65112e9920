/*
 * Turns an optional callback into a Throwable handler that passes each error to onError, or drops
 * it if null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class ActivityRankHistoryErrorHandler(
    private val callback: Callback<BaseResponse<ActivityRankHistoryDataResp>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
