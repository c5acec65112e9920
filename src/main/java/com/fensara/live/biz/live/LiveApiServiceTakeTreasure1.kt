/*
 * Delivers a BaseResponse<TakeTreasureResp> through the callback's deliver method, always with
 * true as the second argument.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceTakeTreasure1(
    val callback: Callback<BaseResponse<TakeTreasureResp>>?,
) : Lambda<Unit>(1),
    Function1<BaseResponse<TakeTreasureResp>, Unit> {

    /**
     * Uses deliver, not onSuccess; with a null callback the response is discarded.
     */
    override fun invoke(response: BaseResponse<TakeTreasureResp>) {
        callback?.deliver(response, true)
    }

}
