/*
 * Passes a String-to-String map response, which may be null, to the callback's deliver with true,
 * and skips it without a callback.
 */
package com.fensara.live.network

internal class ApiServiceGetUserListOnlineStatus1(private val callback: Callback<BaseResponse<HashMap<String, String>>?>?) : Function1<BaseResponse<HashMap<String, String>>?, Unit> {

	override fun invoke(it : BaseResponse<HashMap<String, String>>?) {
		callback?.deliver(it, true)
	}

}
