/*
 * Passes the dynamic-config response, whose payload is a JsonObject, to deliver with true; a null
 * callback ignores it.
 */
package com.fensara.live.network

import com.google.gson.JsonObject

internal class GetDynamicConfigSuccess (private val callback: Callback<BaseResponse<JsonObject>?>?) :Function1<BaseResponse<JsonObject>, Unit>{
    override fun invoke(p1: BaseResponse<JsonObject>) {
        callback?.deliver(p1,true)
    }

}
