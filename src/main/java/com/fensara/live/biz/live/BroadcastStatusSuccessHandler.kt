/*
 * Wraps an optional callback as a handler for the broadcast status list response, passing it to
 * deliver with flag true rather than onSuccess.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class BroadcastStatusSuccessHandler(
    private val callback: Callback<BaseResponse<List<BroadcastLiveStatus>>>?
) : Function1<BaseResponse<List<BroadcastLiveStatus>>, Unit> {
    override operator fun invoke(response: BaseResponse<List<BroadcastLiveStatus>>) {
        callback?.deliver(response, true)
    }
}
