package com.fensara.live.network

/**
 * Passes a String response, which may be null, to the callback's deliver with true, and ignores it
 * when the callback is null.
 */
internal class ApiServiceGetUserOnlineStatus1(private val callback: Callback<BaseResponse<String>?>?) : Function1<BaseResponse<String>?, Unit> {

	override fun invoke(it : BaseResponse<String>?) {
		callback?.deliver(it, true)
	}

}
