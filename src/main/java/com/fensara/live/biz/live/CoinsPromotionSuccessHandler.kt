/*
 * Adapts an optional callback into a handler for a single coins goods response, forwarding it to
 * onSuccess unless null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class CoinsPromotionSuccessHandler(
    private val callback: Callback<BaseResponse<CoinsGoods>>?
) : Function1<BaseResponse<CoinsGoods>, Unit> {
    override operator fun invoke(response: BaseResponse<CoinsGoods>) {
        callback?.onSuccess(response)
    }
}
