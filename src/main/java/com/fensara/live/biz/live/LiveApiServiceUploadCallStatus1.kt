/*
 * Wraps a nullable callback as a one-argument function that passes a successful boolean response
 * to onSuccess; a null callback drops it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveApiServiceUploadCallStatus1(private val callback: Callback<BaseResponse<Boolean>>?) : Function1<BaseResponse<Boolean>, Unit> {

    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }

}
