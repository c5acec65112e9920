/*
 * Wraps a nullable callback as a function that forwards any throwable to its onError, doing
 * nothing otherwise.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveApiServiceUploadAppsFlyerData2(private val callback: Callback<BaseResponse<Boolean>>?) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }

}
