/*
 * Forwards the response carrying a list of SendGiftResp unchanged to onSuccess; an empty list is
 * passed on like any other, and a null callback skips the call.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class PostBatchSendGiftSuccessHandler(
    private val callback: Callback<BaseResponse<List<SendGiftResp>>>?
) : (BaseResponse<List<SendGiftResp>>) -> Unit {
    override fun invoke(response: BaseResponse<List<SendGiftResp>>) { callback?.onSuccess(response) }
}
