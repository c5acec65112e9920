/*
 * When the unfollow request returns code 0, it emits the unfollowed user's id on avatarUrlRelay, as
 * ContactModel.unfollowUser does; errors are ignored. Nothing creates this callback.
 */
package com.fensara.live.biz.account

import com.fensara.live.app.EventCenter
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UnFollowCallback(private val userId: String) : Callback<Any>() {
    override fun onSuccess(o: Any?) {
        val it = o as BaseResponse<*>?
        if (it != null && it.code == 0) {
            EventCenter.avatarUrlRelay.accept(userId)
        }
    }

    override fun onError(e: Throwable) {
    }

}
