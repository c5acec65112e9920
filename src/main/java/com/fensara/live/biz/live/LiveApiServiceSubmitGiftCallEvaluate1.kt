/*
 * Gives a successful Boolean-typed response to the callback's onSuccess, skipping the deliver step
 * that some other handlers here use.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceSubmitGiftCallEvaluate1(
    val callback: Callback<BaseResponse<Boolean>>?,
) : Lambda<Unit>(1),
    Function1<BaseResponse<Boolean>, Unit> {

    /**
     * Nothing is called when callback is null.
     */
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.onSuccess(response)
    }

}
