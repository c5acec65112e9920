/*
 * Wraps a nullable Callback for the received-gift list as a one-argument function, forwarding any
 * Throwable it is invoked with to onError.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

internal class GetLiveGiftReceivedListOnError(
    @JvmField val callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val callback = this.callback
        if (callback != null) {
            callback.onError(e)
        }
    }
}
