/*
 * Adapts a nullable recommend-pop Callback into a one-argument function that passes each
 * GetRecommendPopResp response to onSuccess; with a null callback the response is ignored.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetLiveRoomRecommendPopOnSuccess(
    @JvmField val callback: Callback<BaseResponse<GetRecommendPopResp>>?
) : Lambda<Unit>(1), (BaseResponse<GetRecommendPopResp>) -> Unit {

    override fun invoke(it: BaseResponse<GetRecommendPopResp>) {
        val callback = this.callback
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
