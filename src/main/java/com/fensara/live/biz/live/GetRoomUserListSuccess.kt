/*
 * Adapts a nullable callback into a success handler that passes the RoomAudiencesList response
 * unchanged to onSuccess, doing nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetRoomUserListSuccess(
    private val callback: Callback<BaseResponse<RoomAudiencesList>>?
) : Function1<BaseResponse<RoomAudiencesList>, Unit> {
    override operator fun invoke(response: BaseResponse<RoomAudiencesList>) {
        callback?.onSuccess(response)
    }
}
