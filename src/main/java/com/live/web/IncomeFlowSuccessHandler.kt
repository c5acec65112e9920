/*
 * Wraps an optional callback as a function that forwards a successful income-flow response to it.
 */
package com.live.web

import com.live.bean.LiveRoomIncomeFlow
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class IncomeFlowSuccessHandler(
    private val callback: Callback<BaseResponse<LiveRoomIncomeFlow>>?
) : (BaseResponse<LiveRoomIncomeFlow>) -> Unit {

    override fun invoke(response: BaseResponse<LiveRoomIncomeFlow>) {
        // A null callback makes this a no-op.
        callback?.onSuccess(response)
    }
}
