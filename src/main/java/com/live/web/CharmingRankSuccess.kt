/*
 * Adapts a nullable Callback to a (BaseResponse<LiveContributeRankDataResp>) -> Unit function, so
 * it fits where a success lambda is required.
 */
package com.live.web

import com.live.bean.LiveContributeRankDataResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CharmingRankSuccess(val callback: Callback<BaseResponse<LiveContributeRankDataResp>>?) : (BaseResponse<LiveContributeRankDataResp>) -> Unit {
    override fun invoke(it: BaseResponse<LiveContributeRankDataResp>) {
        // Ignored when callback is null.
        callback?.onSuccess(it)
    }
}
