/*
 * Works as a (Throwable) -> Unit function that passes the throwable to callback.onError, or does
 * nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetExistingUserRewardFailure(private val callback: Callback<BaseResponse<ExistingUserReward>>?) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.onError(it)
    }

}
