/*
 * Works as a function over the GetFreeGiftRankResp response that passes it unchanged to
 * callback.onSuccess, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetFreeGiftRankSuccess(private val callback: Callback<BaseResponse<GetFreeGiftRankResp>>?) :
    (BaseResponse<GetFreeGiftRankResp>) -> Unit {
    override fun invoke(resp: BaseResponse<GetFreeGiftRankResp>) {
        callback?.onSuccess(resp)
    }
}
