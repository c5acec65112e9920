package com.fensara.live.network

/**
 * Hands the Throwable from a batch online status request to onError, and ignores it when the
 * callback is null.
 */
internal class ApiServiceGetUserListOnlineStatus2(private val callback: Callback<BaseResponse<HashMap<String, String>>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
