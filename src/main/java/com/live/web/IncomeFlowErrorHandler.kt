/*
 * Wraps an optional income-flow callback as a function that passes any thrown error to its
 * onError.
 */
package com.live.web

import com.live.bean.LiveRoomIncomeFlow
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class IncomeFlowErrorHandler(
    private val callback: Callback<BaseResponse<LiveRoomIncomeFlow>>?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback?.onError(error)
    }
}
