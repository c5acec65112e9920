/*
 * Wraps a nullable Callback as a (Throwable) -> Unit handler passing each error unchanged to
 * onFailure.
 */
package com.live.web

import com.fensara.live.biz.live.UserIPCountry
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class IpCountryFailure(val callback: Callback<BaseResponse<UserIPCountry>>?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // No effect when callback is null.
        callback?.onFailure(it)
    }
}
