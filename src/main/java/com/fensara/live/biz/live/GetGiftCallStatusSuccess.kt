/*
 * Works as a function over the LiveGiftCallStatus response that passes it unchanged to
 * callback.onSuccess, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetGiftCallStatusSuccess(private val callback: Callback<BaseResponse<LiveGiftCallStatus>>?) :
    (BaseResponse<LiveGiftCallStatus>) -> Unit {
    override fun invoke(resp: BaseResponse<LiveGiftCallStatus>) {
        callback?.onSuccess(resp)
    }

}
