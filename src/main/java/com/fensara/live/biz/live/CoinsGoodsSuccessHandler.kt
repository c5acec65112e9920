/*
 * Wraps an optional callback as a handler for the coins goods list response, passing it to
 * onSuccess, or ignoring it if null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class CoinsGoodsSuccessHandler(
    private val callback: Callback<BaseResponse<ArrayList<CoinsGoods>>>?
) : Function1<BaseResponse<ArrayList<CoinsGoods>>, Unit> {
    override operator fun invoke(response: BaseResponse<ArrayList<CoinsGoods>>) {
        callback?.onSuccess(response)
    }
}
