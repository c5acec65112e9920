/*
 * Bridges a nullable recommend-broadcaster Callback to a one-argument function, forwarding each
 * RecommendInfo response to onSuccess when the callback is not null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetRecommendBroadcasterOnSuccess(
    @JvmField val callback: Callback<BaseResponse<RecommendInfo>>?
) : Lambda<Unit>(1), (BaseResponse<RecommendInfo>) -> Unit {

    override fun invoke(it: BaseResponse<RecommendInfo>) {
        val callback = this.callback
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
