/*
 * When the unfollow request returns code 0, it emits null on avatarUrlRelay; errors are ignored.
 */
package com.fensara.live.biz.account

import com.fensara.live.app.EventCenter
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UnFollowCallback : Callback<Any>() {
    override fun onSuccess(o: Any?) {
        val it = o as BaseResponse<*>?
        if (it != null && it.code == 0) {
            EventCenter.avatarUrlRelay.accept(null)
            throw NullPointerException()
        }
    }

    override fun onError(e: Throwable) {
    }

}
