/*
 * Wraps an optional callback as a function that forwards the finished audience page to its
 * onSuccess; a null callback means no-op.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveGiftAskUserSuccessHandler(
    private val callback: Callback<BaseResponse<RoomAudiencesList>>?
) : (BaseResponse<RoomAudiencesList>) -> Unit {

    override fun invoke(response: BaseResponse<RoomAudiencesList>) {
        callback?.onSuccess(response)
    }
}
