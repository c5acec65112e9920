/*
 * Lets a nullable Callback act as a (Throwable) -> Unit error handler that passes each error
 * unchanged to onFailure.
 */
package com.live.web

import com.live.bean.CreateLiveRoomResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CreateRoomFailure(val callback: Callback<BaseResponse<CreateLiveRoomResp>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onFailure(it)
    }
}
