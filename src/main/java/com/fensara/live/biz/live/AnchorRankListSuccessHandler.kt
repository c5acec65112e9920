/*
 * Wraps an optional callback as a handler for the rank list response, forwarding it unchanged to
 * onSuccess, or dropping it when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class AnchorRankListSuccessHandler(
    private val callback: Callback<BaseResponse<LiveRankDataResp>>?
) : Function1<BaseResponse<LiveRankDataResp>, Unit> {
    override operator fun invoke(response: BaseResponse<LiveRankDataResp>) {
        callback?.onSuccess(response)
    }
}
