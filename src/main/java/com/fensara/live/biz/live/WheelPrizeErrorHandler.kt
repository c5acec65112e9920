/*
 * Forwards the Throwable to onError of the callback typed for WheelPrizeResp; a null callback
 * drops the error.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class WheelPrizeErrorHandler(
    private val callback: Callback<BaseResponse<WheelPrizeResp>>?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { callback?.onError(e) }
}
