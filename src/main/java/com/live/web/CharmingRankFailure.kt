/*
 * Turns a nullable Callback into a (Throwable) -> Unit function whose only job is passing the
 * error to onFailure unchanged.
 */
package com.live.web

import com.live.bean.LiveContributeRankDataResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CharmingRankFailure(val callback: Callback<BaseResponse<LiveContributeRankDataResp>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onFailure(it)
    }
}
