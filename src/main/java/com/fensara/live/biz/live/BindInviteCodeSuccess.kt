/*
 * Wraps the nullable callback as a function on BaseResponse<Boolean> that hands the response
 * straight to onSuccess, or does nothing when null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class BindInviteCodeSuccess(
    private val callback: Callback<BaseResponse<Boolean>>?
) : Function1<BaseResponse<Boolean>, Unit> {
    override fun invoke(it: BaseResponse<Boolean>) {
        callback?.onSuccess(it)
    }
}
