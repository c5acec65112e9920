/*
 * Wraps an optional callback as a Throwable handler passing each error to onError, or ignoring it
 * when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class CoinsGoodsErrorHandler(
    private val callback: Callback<BaseResponse<ArrayList<CoinsGoods>>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
