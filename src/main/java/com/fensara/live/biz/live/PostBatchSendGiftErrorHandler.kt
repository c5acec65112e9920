/*
 * Passes the Throwable to onError of a callback typed for a list of SendGiftResp; a null callback
 * drops the error.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class PostBatchSendGiftErrorHandler(
    private val callback: Callback<BaseResponse<List<SendGiftResp>>>?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { callback?.onError(e) }
}
