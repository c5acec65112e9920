/*
 * Works as a function over the LiveEmojiResp response that passes it unchanged to
 * callback.onSuccess, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetEmojiSuccess(
    private val callback: Callback<BaseResponse<LiveEmojiResp>>?
) : (BaseResponse<LiveEmojiResp>) -> Unit {
    override fun invoke(it: BaseResponse<LiveEmojiResp>) {
        callback?.onSuccess(it)
    }
}
