/*
 * Routes a dynamic-config failure to onError; nothing happens if the callback is null.
 */
package com.fensara.live.network

import com.google.gson.JsonObject

internal class GetDynamicConfigError (private val callback: Callback<BaseResponse<JsonObject>?>?) :Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
