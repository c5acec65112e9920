/*
 * Turns a nullable rich-rank-list Callback into a Throwable handler that passes each error to
 * onError, skipping it when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetRichRankListOnError(
    @JvmField val callback: Callback<BaseResponse<LiveRankDataResp>>?
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val callback = this.callback
        if (callback != null) {
            callback.onError(e)
        }
    }
}
