package com.fensara.live.network

import com.fensara.live.biz.entity.UserInfo

/**
 * Forwards a user info request's Throwable to onError, and does nothing when the callback is null.
 */
internal class ApiServiceGetUserInfo2(private val callback: Callback<BaseResponse<UserInfo>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
