/*
 * Wraps an optional received-gifts callback as a function that passes any thrown error to its
 * onError.
 */
package com.live.web

import com.live.bean.LiveGiftReceived
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveGiftReceivedErrorHandler(
    private val callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback?.onError(error)
    }
}
