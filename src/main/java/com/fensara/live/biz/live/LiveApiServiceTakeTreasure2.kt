/*
 * Forwards a Throwable to onError of a callback typed for BaseResponse<TakeTreasureResp>.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceTakeTreasure2(
    val callback: Callback<BaseResponse<TakeTreasureResp>>?,
) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {

    /**
     * Nothing happens when callback is null.
     */
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }

}
