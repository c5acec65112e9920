/*
 * Passes a UserInfo response to the callback's onSuccess rather than deliver; with a null callback
 * the result is dropped.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.UserInfo

internal class GetRandoAnchorSuccess (private val callback: Callback<BaseResponse<UserInfo>?>?) :Function1<BaseResponse<UserInfo>, Unit>{
    override fun invoke(p1: BaseResponse<UserInfo>) {
        callback?.onSuccess(p1)
    }
}
