/*
 * Hands the matched UserInfo response to deliver with the flag true; a null callback ignores it.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.UserInfo

class MatchSuccess(private val callback: Callback<BaseResponse<UserInfo>>?) : (BaseResponse<UserInfo>) -> Unit {
    override fun invoke(response: BaseResponse<UserInfo>) {
        callback?.deliver(response, true)
    }
}
