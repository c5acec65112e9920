/*
 * Wraps an optional callback as a Throwable handler passing every error to onError; nothing
 * happens when it is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class DiamondAccountErrorHandler(
    private val callback: Callback<BaseResponse<DiamondAccount>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
