/*
 * Function object that hands a successful room audience list response to an optional callback.
 */
package com.live.web

import com.live.bean.RoomAudiencesList
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/** 网络请求成功回调 **/
internal class RoomUserListSuccess(
    private val callback: Callback<BaseResponse<RoomAudiencesList>>?
) : (BaseResponse<RoomAudiencesList>) -> Unit {
    /**
     * With a null callback nothing runs and Unit is returned.
     */
    override fun invoke(it: BaseResponse<RoomAudiencesList>) = callback?.onSuccess(it) ?: Unit
}
