/*
 * Bridges a failed LiveGiftReceived list request to the callback's onError, usable wherever a
 * (Throwable) -> Unit is expected; null callbacks drop it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetSendGiftListError(
    private val callback: Callback<BaseResponse<ArrayList<LiveGiftReceived>>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
