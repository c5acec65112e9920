/*
 * Turns a nullable gift-types Callback into a one-argument function that forwards each GiftTabResp
 * response to onSuccess, doing nothing when no callback was given.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetLiveGiftTypesOnSuccess(
    @JvmField val callback: Callback<BaseResponse<GiftTabResp>>?
) : Lambda<Unit>(1), (BaseResponse<GiftTabResp>) -> Unit {

    override fun invoke(it: BaseResponse<GiftTabResp>) {
        val callback = this.callback
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
