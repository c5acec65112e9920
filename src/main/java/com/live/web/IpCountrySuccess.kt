/*
 * Exposes a nullable Callback as a (BaseResponse<UserIPCountry>) -> Unit function that forwards
 * every response to onSuccess.
 */
package com.live.web

import com.fensara.live.biz.live.UserIPCountry
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class IpCountrySuccess(val callback: Callback<BaseResponse<UserIPCountry>>?) : (BaseResponse<UserIPCountry>) -> Unit {
    override fun invoke(it: BaseResponse<UserIPCountry>) {
        // Does nothing if callback is null.
        callback?.onSuccess(it)
    }
}
