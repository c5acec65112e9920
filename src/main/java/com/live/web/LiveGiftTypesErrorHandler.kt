/*
 * Wraps an optional gift-tab callback as a function that passes any thrown error to its onError.
 */
package com.live.web

import com.fensara.live.biz.live.GiftTabResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveGiftTypesErrorHandler(
    private val callback: Callback<BaseResponse<GiftTabResp>>?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback?.onError(error)
    }
}
