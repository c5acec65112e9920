/*
 * Adapts a nullable recommend-pop Callback into a Throwable handler that passes each error to
 * onError; with a null callback the error is ignored.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetLiveRoomRecommendPopOnError(
    @JvmField val callback: Callback<BaseResponse<GetRecommendPopResp>>?
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val callback = this.callback
        if (callback != null) {
            callback.onError(e)
        }
    }
}
