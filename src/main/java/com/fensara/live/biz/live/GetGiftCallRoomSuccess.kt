/*
 * Works as a function over the LiveGiftCallRoom response that passes it unchanged to
 * callback.onSuccess, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetGiftCallRoomSuccess(private val callback: Callback<BaseResponse<LiveGiftCallRoom>>?) :
    (BaseResponse<LiveGiftCallRoom>) -> Unit {
    override fun invoke(resp: BaseResponse<LiveGiftCallRoom>) {
        callback?.onSuccess(resp)
    }

}
