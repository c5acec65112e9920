/*
 * Works as a function over the ExistingUserReward response that passes it unchanged to
 * callback.onSuccess, or does nothing when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GetExistingUserRewardSuccess(private val callback: Callback<BaseResponse<ExistingUserReward>>?) :
    (BaseResponse<ExistingUserReward>) -> Unit {
    override fun invoke(resp: BaseResponse<ExistingUserReward>) {
        callback?.onSuccess(resp)
    }

}
