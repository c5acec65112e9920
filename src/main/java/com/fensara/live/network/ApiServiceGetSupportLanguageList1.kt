/*
 * Sends a language list response, which may be null, as it is to onSuccess, and skips it when the
 * callback is null.
 */
package com.fensara.live.network

internal class ApiServiceGetSupportLanguageList1(private val callback: Callback<BaseResponse<List<String>>?>?) : Function1<BaseResponse<List<String>>?, Unit> {

	override fun invoke(it : BaseResponse<List<String>>?) {
		callback?.onSuccess(it)
	}

}
