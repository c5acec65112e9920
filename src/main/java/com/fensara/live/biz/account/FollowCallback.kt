/*
 * Receives the result of a follow request; it reads the response code but takes no action on
 * success or on error.
 */
package com.fensara.live.biz.account

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class FollowCallback : Callback<Any>() {
    override fun onSuccess(o: Any?) {
        val it = o as BaseResponse<*>?
        if (it != null) {
            it.code
        }
    }

    override fun onError(e: Throwable) {
    }

}
