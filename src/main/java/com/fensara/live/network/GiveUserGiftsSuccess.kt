/*
 * Passes the gift-giving response to deliver with the flag true; the callback is non-null, so
 * every response reaches it.
 */
package com.fensara.live.network

import com.google.gson.JsonObject

class GiveUserGiftsSuccess(private val callback: Callback<BaseResponse<JsonObject>>) : (BaseResponse<JsonObject>) -> Unit {
    override fun invoke(response: BaseResponse<JsonObject>) {
        callback.deliver(response, true)
    }
}
