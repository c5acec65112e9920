/*
 * Turns a nullable gift-types Callback into a Throwable handler; each error passed to invoke goes
 * to onError, or nowhere when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetLiveGiftTypesOnError(
    @JvmField val callback: Callback<BaseResponse<GiftTabResp>>?
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val callback = this.callback
        if (callback != null) {
            callback.onError(e)
        }
    }
}
