/*
 * Wraps the nullable callback as a function on BaseResponse<String> that hands the response
 * straight to onSuccess, or does nothing when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class ExitLiveRoomSuccess(
    private val callback: Callback<BaseResponse<String>>?
) : Function1<BaseResponse<String>, Unit> {
    override fun invoke(it: BaseResponse<String>) {
        callback?.onSuccess(it)
    }
}
