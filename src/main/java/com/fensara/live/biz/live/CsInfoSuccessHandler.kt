/*
 * Adapts an optional callback into a handler for the CsInfo response, passing it unchanged to
 * onSuccess, or dropping it when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.customerservice.info.CsInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class CsInfoSuccessHandler(
    private val callback: Callback<BaseResponse<CsInfo>>?
) : Function1<BaseResponse<CsInfo>, Unit> {
    override operator fun invoke(response: BaseResponse<CsInfo>) {
        callback?.onSuccess(response)
    }
}
