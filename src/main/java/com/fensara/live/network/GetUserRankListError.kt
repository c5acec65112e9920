/*
 * Forwards a rank-list request Throwable to the callback's onError, and does nothing when the
 * callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.UserRank

class GetUserRankListError(private val callback: Callback<BaseResponse<UserRank>>?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }
}
