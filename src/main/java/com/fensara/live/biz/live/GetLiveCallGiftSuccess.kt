/*
 * Works as a function over the LiveCallGift list response that passes it unchanged to
 * callback.onSuccess, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetLiveCallGiftSuccess(private val callback: Callback<BaseResponse<List<LiveCallGift>>>?) :
    (BaseResponse<List<LiveCallGift>>) -> Unit {
    override fun invoke(resp: BaseResponse<List<LiveCallGift>>) {
        callback?.onSuccess(resp)
    }

}
