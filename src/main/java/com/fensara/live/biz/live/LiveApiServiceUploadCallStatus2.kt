/*
 * Error path for the call-status upload: forwards a throwable to the nullable callback's onError,
 * or does nothing.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveApiServiceUploadCallStatus2(private val callback: Callback<BaseResponse<Boolean>>?) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
