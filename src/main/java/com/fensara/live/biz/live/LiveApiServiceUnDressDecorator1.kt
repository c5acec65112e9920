package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Passes a successful Boolean-typed response directly to the callback's onSuccess rather than
 * through deliver.
 */
internal class LiveApiServiceUnDressDecorator1(
    val callback: Callback<BaseResponse<Boolean>>?,
) : Lambda<Unit>(1),
    Function1<BaseResponse<Boolean>, Unit> {

    /**
     * The call is skipped when callback is null.
     */
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }

}
