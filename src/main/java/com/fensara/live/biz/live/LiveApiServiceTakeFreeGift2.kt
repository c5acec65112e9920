/*
 * Sends a Throwable to onError of a callback that expects BaseResponse<FreeGiftInfo>.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceTakeFreeGift2(
    val callback: Callback<BaseResponse<FreeGiftInfo>>?,
) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {

    /**
     * A null callback silently drops the failure.
     */
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }

}
