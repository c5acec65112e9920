/*
 * Exposes a nullable Callback as a (BaseResponse<FreeGiftInfo>) -> Unit function value that
 * forwards responses to onSuccess.
 */
package com.live.web

import com.fensara.live.biz.live.FreeGiftInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class FreeGiftInfoSuccess(val callback: Callback<BaseResponse<FreeGiftInfo>>?) : (BaseResponse<FreeGiftInfo>) -> Unit {
    override fun invoke(it: BaseResponse<FreeGiftInfo>) {
        // Does nothing if callback is null.
        callback?.onSuccess(it)
    }
}
