/*
 * Turns a nullable callback into a success handler for the WheelPrizeResp response, calling
 * onSuccess with it unchanged, or ignoring it when no callback exists.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetWheelPrizeSuccess(
    private val callback: Callback<BaseResponse<WheelPrizeResp>>?
) : Function1<BaseResponse<WheelPrizeResp>, Unit> {
    override operator fun invoke(
        response: BaseResponse<WheelPrizeResp>
    ) {
        callback?.onSuccess(response)
    }
}
