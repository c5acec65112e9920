/*
 * Exposes a nullable reach-info Callback as a one-argument function that forwards each ReachInfo
 * list response to onSuccess and ignores it without a callback.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.internal.Lambda

internal class GetReachOnSuccess(
    @JvmField val callback: Callback<BaseResponse<List<ReachInfo>>>?
) : Lambda<Unit>(1), (BaseResponse<List<ReachInfo>>) -> Unit {

    override fun invoke(it: BaseResponse<List<ReachInfo>>) {
        val callback = this.callback
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
