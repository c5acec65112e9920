/*
 * Hands a Boolean-typed response to the callback's deliver method, with true fixed as the second
 * argument.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LiveApiServiceUploadAppsFlyerData1(
    val callback: Callback<BaseResponse<Boolean>>?,
) : Lambda<Unit>(1),
    Function1<BaseResponse<Boolean>, Unit> {

    /**
     * The safe call skips delivery entirely when callback is null.
     */
    override fun invoke(response: BaseResponse<Boolean>) {
        callback?.deliver(response, true)
    }

}
