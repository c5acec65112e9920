/*
 * Passes the single SendGiftResp response unchanged to the callback's onSuccess; a null callback
 * turns each invocation into a no-op.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class PostSendGiftSuccessHandler(
    private val callback: Callback<BaseResponse<SendGiftResp>>?
) : (BaseResponse<SendGiftResp>) -> Unit {
    override fun invoke(response: BaseResponse<SendGiftResp>) { callback?.onSuccess(response) }
}
