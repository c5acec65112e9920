/*
 * Hands the order-creation BillingOrderInfo response to callback.deliver with flag true; if
 * callback is null, the response is dropped.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.BillingOrderInfo
import kotlin.jvm.internal.Lambda

internal class ApiServiceCreateOrder1(private val callback: Callback<BaseResponse<BillingOrderInfo>>?
) : Lambda<Unit>(1), Function1<BaseResponse<BillingOrderInfo>, Unit>{
            override fun invoke(response: BaseResponse<BillingOrderInfo>) {
                callback?.deliver(response, true)
            }
        }
