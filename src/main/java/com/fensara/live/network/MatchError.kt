/*
 * Forwards a UserInfo match failure to onError; with no callback it is dropped.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.UserInfo

class MatchError(private val callback: Callback<BaseResponse<UserInfo>>?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }
}
