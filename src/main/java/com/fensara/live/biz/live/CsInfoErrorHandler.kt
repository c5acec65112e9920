/*
 * Adapts an optional callback into a Throwable handler that forwards each error to onError; when
 * the callback is null the error is dropped.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.customerservice.info.CsInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class CsInfoErrorHandler(
    private val callback: Callback<BaseResponse<CsInfo>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
