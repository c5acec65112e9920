/*
 * Wraps an optional callback as a function that forwards a successful gift-tab response to its
 * onSuccess, doing nothing if it is null.
 */
package com.live.web

import com.fensara.live.biz.live.GiftTabResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveGiftTypesSuccessHandler(
    private val callback: Callback<BaseResponse<GiftTabResp>>?
) : (BaseResponse<GiftTabResp>) -> Unit {

    override fun invoke(response: BaseResponse<GiftTabResp>) {
        callback?.onSuccess(response)
    }
}
