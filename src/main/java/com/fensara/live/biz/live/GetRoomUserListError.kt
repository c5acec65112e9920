/*
 * Adapts a nullable callback into an error handler for RoomAudiencesList requests, forwarding the
 * throwable to onError unless the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetRoomUserListError(
    private val callback: Callback<BaseResponse<RoomAudiencesList>>?
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
