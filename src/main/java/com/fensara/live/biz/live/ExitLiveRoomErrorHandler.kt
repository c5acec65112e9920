/*
 * Adapts an optional callback into a Throwable handler that forwards each error to onError,
 * ignoring it when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class ExitLiveRoomErrorHandler(
    private val callback: Callback<BaseResponse<String>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
