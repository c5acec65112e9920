/*
 * Wraps a nullable Callback as a (BaseResponse<CreateLiveRoomResp>) -> Unit function, so it can be
 * passed wherever such a lambda is expected.
 */
package com.live.web

import com.live.bean.CreateLiveRoomResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CreateRoomSuccess(val callback: Callback<BaseResponse<CreateLiveRoomResp>>?) : (BaseResponse<CreateLiveRoomResp>) -> Unit {
    override fun invoke(it: BaseResponse<CreateLiveRoomResp>) {
        // A null callback makes this a no-op.
        callback?.onSuccess(it)
    }
}
