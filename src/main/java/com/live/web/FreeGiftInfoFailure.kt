/*
 * Wraps a nullable Callback as a (Throwable) -> Unit handler that relays each error to onFailure
 * as received.
 */
package com.live.web

import com.fensara.live.biz.live.FreeGiftInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class FreeGiftInfoFailure(val callback: Callback<BaseResponse<FreeGiftInfo>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onFailure(it)
    }
}
