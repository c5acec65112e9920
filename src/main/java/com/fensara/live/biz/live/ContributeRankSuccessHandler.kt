/*
 * Wraps an optional callback as a handler for the contribute rank response, handing it unchanged
 * to onSuccess; a null callback simply drops it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class ContributeRankSuccessHandler(
    private val callback: Callback<BaseResponse<LiveContributeRankDataResp>>?
) : Function1<BaseResponse<LiveContributeRankDataResp>, Unit> {
    override operator fun invoke(response: BaseResponse<LiveContributeRankDataResp>) {
        callback?.onSuccess(response)
    }
}
