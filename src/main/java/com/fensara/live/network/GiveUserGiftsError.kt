/*
 * Forwards a gift-giving failure to onError; this callback is non-null, so the error is always
 * passed on.
 */
package com.fensara.live.network

import com.google.gson.JsonObject

class GiveUserGiftsError(private val callback: Callback<BaseResponse<JsonObject>>) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback.onError(p1)
    }
}
