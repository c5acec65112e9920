/*
 * Hands a successful BaseResponse<FreeGiftInfo> directly to the callback's onSuccess, without
 * passing it through deliver.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceTakeFreeGift1(
    val callback: Callback<BaseResponse<FreeGiftInfo>>?,
) : Lambda<Unit>(1),
    Function1<BaseResponse<FreeGiftInfo>, Unit> {

    /**
     * When callback is null the safe call does nothing and the response is lost.
     */
    override fun invoke(response: BaseResponse<FreeGiftInfo>) {
        callback?.onSuccess(response)
    }

}
