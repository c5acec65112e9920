/*
 * Hands a Boolean-typed response to the callback's deliver method, always with true as the second
 * argument.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceUnFriend1(
    val callback: Callback<BaseResponse<Boolean>>?,
) : Lambda<Unit>(1),
    Function1<BaseResponse<Boolean>, Unit> {

    /**
     * Does nothing when callback is null, so the response is dropped.
     */
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }

}
