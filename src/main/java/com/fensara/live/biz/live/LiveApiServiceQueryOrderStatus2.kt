/*
 * Takes the same callback type as LiveApiServiceQueryOrderStatus1 and routes any Throwable to its
 * onError instead.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.entity.OrderRespone
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceQueryOrderStatus2(
    val callback: Callback<BaseResponse<OrderRespone>>?,
) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {

    /**
     * Nothing happens when callback is null, so the failure goes unreported.
     */
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }

}
