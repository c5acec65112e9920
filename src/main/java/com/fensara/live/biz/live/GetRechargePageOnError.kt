/*
 * Bridges a nullable recharge-page Callback to a Throwable handler: each error goes to onError,
 * and a null callback discards it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetRechargePageOnError(
    @JvmField val callback: Callback<BaseResponse<RechargePageData>>?
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val callback = this.callback
        if (callback != null) {
            callback.onError(e)
        }
    }
}
