/*
 * Adapts an optional callback into a Throwable handler that forwards every error to onError; null
 * means nothing happens.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class BindStatusErrorHandler(
    private val callback: Callback<BaseResponse<InvitationResp>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
