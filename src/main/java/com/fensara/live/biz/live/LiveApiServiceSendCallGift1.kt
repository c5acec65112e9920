/*
 * Passes a successful String-typed response straight to the callback's onSuccess, with no call to
 * deliver.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceSendCallGift1(
    val callback: Callback<BaseResponse<String>>?,
) : Lambda<Unit>(1),
    Function1<BaseResponse<String>, Unit> {

    /**
     * The whole call is skipped when callback is null.
     */
    override fun invoke(response: BaseResponse<String>) {
        callback?.onSuccess(response)
    }

}
