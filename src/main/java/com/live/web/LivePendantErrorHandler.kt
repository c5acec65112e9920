/*
 * Wraps an optional LivingTime callback as a function that passes any thrown error to its onError.
 */
package com.live.web

import com.live.addition.task_pendant.LivingTime
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LivePendantErrorHandler(
    private val callback: Callback<BaseResponse<LivingTime>>?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback?.onError(error)
    }
}
