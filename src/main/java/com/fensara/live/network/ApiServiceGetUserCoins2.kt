package com.fensara.live.network

import com.fensara.live.biz.entity.UserCoins

/**
 * Routes the Throwable from a coins request to onError, and skips it when no callback was given.
 */
internal class ApiServiceGetUserCoins2(private val callback: Callback<BaseResponse<UserCoins>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
