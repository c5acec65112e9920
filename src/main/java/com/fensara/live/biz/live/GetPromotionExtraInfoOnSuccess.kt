/*
 * Wraps a nullable promotion-extra-info Callback as a one-argument function that passes each
 * response on when the callback is not null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetPromotionExtraInfoOnSuccess(
    @JvmField val callback: Callback<BaseResponse<List<PromotionExtraInfo>>>?
) : Lambda<Unit>(1), (BaseResponse<List<PromotionExtraInfo>>) -> Unit {

    override fun invoke(it: BaseResponse<List<PromotionExtraInfo>>) {
        val callback = this.callback
        if (callback != null) {
            // The response goes to deliver with the flag true rather than to onSuccess.
            callback.deliver(it, true)
        }
    }
}
