/*
 * Forwards a failed request's Throwable to the supplied callback, which expects
 * BaseResponse<DiamondsGoods> results.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceQueryOrderProduct2(
    val callback: Callback<BaseResponse<DiamondsGoods>>?,
) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {

    /**
     * If callback is null the safe call skips, so the error is dropped silently.
     */
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }

}
