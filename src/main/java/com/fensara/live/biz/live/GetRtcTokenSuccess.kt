/*
 * Exposes a nullable callback as a function over the GetRtcTokenResp response, so it can be passed
 * as a success handler that calls onSuccess.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetRtcTokenSuccess(
    private val callback: Callback<BaseResponse<GetRtcTokenResp>>?
) : Function1<BaseResponse<GetRtcTokenResp>, Unit> {
    override operator fun invoke(
        response: BaseResponse<GetRtcTokenResp>
    ) {
        callback?.onSuccess(response)
    }
}
