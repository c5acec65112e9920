/*
 * When the unfollow request returns code 0, it tries to emit null on avatarUrlRelay, which fails;
 * errors are ignored. Nothing creates this callback.
 */
package com.fensara.live.biz.account

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UnFollowCallback : Callback<Any>() {
    override fun onSuccess(o: Any?) {
        val it = o as BaseResponse<*>?
        if (it != null && it.code == 0) {
            // The relay takes no null value, so the null avatar URL this meant to emit ends in a
            // NullPointerException before any subscriber sees it.
            throw NullPointerException("avatarUrlRelay takes no null value")
        }
    }

    override fun onError(e: Throwable) {
    }

}
