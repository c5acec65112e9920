/*
 * Wraps the nullable callback as a function on BaseResponse<Boolean> that calls deliver(it, true),
 * or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class AddFriendSuccess(private val callback: Callback<BaseResponse<Boolean>>?) :
    Function1<BaseResponse<Boolean>, Unit> {
    override fun invoke(it: BaseResponse<Boolean>) {
        callback?.deliver(it, true)
    }
}
