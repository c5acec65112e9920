/*
 * Turns a nullable rich-rank-list Callback into a one-argument function that passes each
 * LiveRankDataResp response to onSuccess, skipping it when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetRichRankListOnSuccess(
    @JvmField val callback: Callback<BaseResponse<LiveRankDataResp>>?
) : Lambda<Unit>(1), (BaseResponse<LiveRankDataResp>) -> Unit {

    override fun invoke(it: BaseResponse<LiveRankDataResp>) {
        val callback = this.callback
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
