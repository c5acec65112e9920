/*
 * Wraps an optional fans-list callback as a function that forwards a successful response through
 * onSuccessWithFlag rather than onSuccess.
 */
package com.live.web

import com.live.bean.LiveFans
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveFansSuccessHandler(
    private val callback: Callback<BaseResponse<ArrayList<LiveFans>>>?
) : (BaseResponse<ArrayList<LiveFans>>) -> Unit {

    override fun invoke(response: BaseResponse<ArrayList<LiveFans>>) {
        // The flag is always passed as true here.
        callback?.deliver(response, true)
    }
}
