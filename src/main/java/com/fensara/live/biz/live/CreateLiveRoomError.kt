/*
 * Turns a nullable CreateLiveRoomResp callback into a (Throwable) -> Unit that forwards errors to
 * onError, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CreateLiveRoomError(
    private val callback: Callback<BaseResponse<CreateLiveRoomResp>>?
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback?.onError(it)
    }
}
