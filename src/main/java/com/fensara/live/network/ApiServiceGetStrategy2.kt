/*
 * Forwards a strategy request's Throwable to onError, and ignores it when no callback exists.
 */
package com.fensara.live.network

import com.google.gson.JsonObject

internal class ApiServiceGetStrategy2(private val callback: Callback<BaseResponse<JsonObject>?>?) : Function1<Throwable, Unit> {

	override fun invoke(t: Throwable) {
		callback?.onError(t)
	}

}
