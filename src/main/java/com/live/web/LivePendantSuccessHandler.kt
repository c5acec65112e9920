/*
 * Wraps an optional callback as a function that forwards a successful LivingTime response to its
 * onSuccess, doing nothing if it is null.
 */
package com.live.web

import com.live.addition.task_pendant.LivingTime
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LivePendantSuccessHandler(
    private val callback: Callback<BaseResponse<LivingTime>>?
) : (BaseResponse<LivingTime>) -> Unit {

    override fun invoke(response: BaseResponse<LivingTime>) {
        callback?.onSuccess(response)
    }
}
