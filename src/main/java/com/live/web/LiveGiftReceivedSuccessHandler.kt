/*
 * Wraps an optional callback as a function that forwards a successful response carrying the list
 * of received gifts to its onSuccess.
 */
package com.live.web

import com.live.bean.LiveGiftReceived
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveGiftReceivedSuccessHandler(
    private val callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
) : (BaseResponse<ArrayList<LiveGiftReceived>>) -> Unit {

    override fun invoke(response: BaseResponse<ArrayList<LiveGiftReceived>>) {
        callback?.onSuccess(response)
    }
}
