package com.fensara.live.network

/**
 * Forwards an online status request's Throwable to onError, and skips it without a callback.
 */
internal class ApiServiceGetUserOnlineStatus2(private val callback: Callback<BaseResponse<String>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
