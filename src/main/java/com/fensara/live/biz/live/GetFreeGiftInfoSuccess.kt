/*
 * Works as a function over the FreeGiftInfo response that passes it unchanged to
 * callback.onSuccess, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetFreeGiftInfoSuccess(
    private val callback: Callback<BaseResponse<FreeGiftInfo>>?
) : (BaseResponse<FreeGiftInfo>) -> Unit {
    override fun invoke(it: BaseResponse<FreeGiftInfo>) {
        callback?.onSuccess(it)
    }
}
