package com.fensara.live.network

/**
 * Forwards a language list request's Throwable to onError, and does nothing without a callback.
 */
internal class ApiServiceGetSupportLanguageList2(private val callback: Callback<BaseResponse<List<String>>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
