/*
 * Wraps a nullable Callback for the received-gift list as a one-argument function that hands the
 * response it receives straight to onSuccess.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

internal class GetLiveGiftReceivedListOnSuccess(
    @JvmField val callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
) : Lambda<Unit>(1), (BaseResponse<ArrayList<LiveGiftReceived>>) -> Unit {

    override fun invoke(it: BaseResponse<ArrayList<LiveGiftReceived>>) {
        val callback = this.callback
        // A null callback drops the response.
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
