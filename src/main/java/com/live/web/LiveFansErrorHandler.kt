/*
 * Wraps an optional fans-list callback as a function that hands any thrown error to its onError; a
 * null callback ignores it.
 */
package com.live.web

import com.live.bean.LiveFans
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveFansErrorHandler(
    private val callback: Callback<BaseResponse<ArrayList<LiveFans>>>?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback?.onError(error)
    }
}
