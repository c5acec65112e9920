/*
 * Hands a successful order-status response to the callback's deliver method, always passing true
 * as the second argument.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.entity.OrderRespone
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceQueryOrderStatus1(
    val callback: Callback<BaseResponse<OrderRespone>>?,
) : Lambda<Unit>(1),
    Function1<BaseResponse<OrderRespone>, Unit> {

    /**
     * This handler goes through deliver rather than onSuccess; with a null callback the response
     * is discarded.
     */
    override fun invoke(response: BaseResponse<OrderRespone>) {
        callback?.deliver(response, true)
    }

}
