/*
 * Passes a failed LiveStrategy request's throwable to the callback's onError; the callback is
 * non-null here, so every error reaches it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetUserLiveStrategyError(
    private val callback: Callback<BaseResponse<LiveStrategy>>
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback.onError(e)
    }
}
