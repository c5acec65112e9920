/*
 * Bridges a nullable recharge-page Callback to a one-argument function: each RechargePageData
 * response goes to onSuccess, and a null callback discards it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetRechargePageOnSuccess(
    @JvmField val callback: Callback<BaseResponse<RechargePageData>>?
) : Lambda<Unit>(1), (BaseResponse<RechargePageData>) -> Unit {

    override fun invoke(it: BaseResponse<RechargePageData>) {
        val callback = this.callback
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
