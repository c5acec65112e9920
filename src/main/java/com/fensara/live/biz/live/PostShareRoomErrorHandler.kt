/*
 * Forwards the Throwable to onError of the callback typed for GetShareLinkResp; a null callback
 * means it is ignored.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class PostShareRoomErrorHandler(
    private val callback: Callback<BaseResponse<GetShareLinkResp>>?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { callback?.onError(e) }
}
