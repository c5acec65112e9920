/*
 * Turns a nullable CreateLiveRoomResp callback into a function on BaseResponse<CreateLiveRoomResp>
 * that hands the response to onSuccess, or does nothing when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CreateLiveRoomSuccess(
    private val callback: Callback<BaseResponse<CreateLiveRoomResp>>?
) : Function1<BaseResponse<CreateLiveRoomResp>, Unit> {
    override fun invoke(it: BaseResponse<CreateLiveRoomResp>) {
        callback?.onSuccess(it)
    }
}
