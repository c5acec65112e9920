/*
 * Passes an order-creation Throwable to callback.onError, but only when a callback was passed to
 * the constructor.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.BillingOrderInfo
import kotlin.jvm.internal.Lambda

internal class ApiServiceCreateOrder2(private val callback: Callback<BaseResponse<BillingOrderInfo>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
