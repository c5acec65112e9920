/*
 * Function object that hands a room audience list request error to an optional callback.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/** 网络请求错误回调 **/
internal class RoomUserListFailure(
    private val callback: Callback<BaseResponse<RoomAudiencesList>>?
) : (Throwable) -> Unit {
    /**
     * A null callback makes this a no-op that returns Unit.
     */
    override fun invoke(it: Throwable) = callback?.onFailure(it) ?: Unit
}
