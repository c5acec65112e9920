/*
 * Hands the rank-list response to callback.deliver with the flag true, and does nothing when the
 * callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.UserRank

class GetUserRankListSuccess(private val callback: Callback<BaseResponse<UserRank>>?) : (BaseResponse<UserRank>) -> Unit {
    override fun invoke(response: BaseResponse<UserRank>) {
        callback?.deliver(response, true)
    }
}
