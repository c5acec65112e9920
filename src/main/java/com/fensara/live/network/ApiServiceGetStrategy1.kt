/*
 * Passes a JsonObject response, which may be null, to the callback's deliver with true, and does
 * nothing when the callback is null.
 */
package com.fensara.live.network

import com.google.gson.JsonObject

internal class ApiServiceGetStrategy1(private val callback: Callback<BaseResponse<JsonObject>?>?) : Function1<BaseResponse<JsonObject>?, Unit> {

	override fun invoke(it : BaseResponse<JsonObject>?) {
		callback?.deliver(it, true)
	}

}
