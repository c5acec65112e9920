package com.fensara.live.network

import com.fensara.live.biz.entity.UserCoins

/**
 * Passes a UserCoins response, which may be null, to the callback's deliver with true, and ignores
 * it when the callback is null.
 */
internal class ApiServiceGetUserCoins1(private val callback: Callback<BaseResponse<UserCoins>?>?) : Function1<BaseResponse<UserCoins>?, Unit> {

	override fun invoke(it : BaseResponse<UserCoins>?) {
		callback?.deliver(it, true)
	}

}
