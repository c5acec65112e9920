/*
 * Adapts a nullable callback into a success handler that hands the RoomUserList response,
 * unchanged, to onSuccess, or ignores it without a callback.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class GetTopAudienceListSuccess(
    private val callback: Callback<BaseResponse<RoomUserList>>?
) : Function1<BaseResponse<RoomUserList>, Unit> {
    override operator fun invoke(response: BaseResponse<RoomUserList>) {
        callback?.onSuccess(response)
    }
}
