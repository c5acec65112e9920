/*
 * Turns a nullable BillingOrderInfo callback into a function on BaseResponse<BillingOrderInfo>
 * that passes the response to deliver with true as the second argument, or does nothing when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.entity.BillingOrderInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class CreateOrderSuccess(
    private val callback: Callback<BaseResponse<BillingOrderInfo>>?
) : Function1<BaseResponse<BillingOrderInfo>, Unit> {
    override fun invoke(it: BaseResponse<BillingOrderInfo>) {
        callback?.deliver(it, true)
    }
}
