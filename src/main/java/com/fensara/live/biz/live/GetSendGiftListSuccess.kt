/*
 * Bridges the ArrayList of LiveGiftReceived response to the callback's onSuccess, usable wherever
 * a one-argument function is expected; with a null callback nothing happens.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetSendGiftListSuccess(
    private val callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
) : Function1<BaseResponse<ArrayList<LiveGiftReceived>>, Unit> {
    override operator fun invoke(
        response: BaseResponse<ArrayList<LiveGiftReceived>>
    ) {
        callback?.onSuccess(response)
    }
}
