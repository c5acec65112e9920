/*
 * Wraps a required callback as a function over the LiveStrategy response, passing it on through
 * deliver with true rather than onSuccess.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetUserLiveStrategySuccess(
    private val callback: Callback<BaseResponse<LiveStrategy>>
) : Function1<BaseResponse<LiveStrategy>, Unit> {
    override operator fun invoke(response: BaseResponse<LiveStrategy>) {
        callback.deliver(response, true)
    }
}
