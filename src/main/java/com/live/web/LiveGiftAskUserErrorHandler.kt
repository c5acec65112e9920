/*
 * Wraps an optional audience-page callback as a function that hands any thrown error to its
 * onError.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveGiftAskUserErrorHandler(
    private val callback: Callback<BaseResponse<RoomAudiencesList>>?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback?.onError(error)
    }
}
