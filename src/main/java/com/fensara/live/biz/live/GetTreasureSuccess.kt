/*
 * Wraps a nullable callback as a function taking the GetTreasureResp response, calling onSuccess
 * with it unchanged and doing nothing when no callback exists.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetTreasureSuccess(
    private val callback: Callback<BaseResponse<GetTreasureResp>>?
) : Function1<BaseResponse<GetTreasureResp>, Unit> {
    override operator fun invoke(
        response: BaseResponse<GetTreasureResp>
    ) {
        callback?.onSuccess(response)
    }
}
