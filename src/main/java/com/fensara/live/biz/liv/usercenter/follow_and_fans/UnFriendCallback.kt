/*
 * Reports the unfriend outcome: unFriendResult gets the friend only when the response data is
 * true, otherwise null.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import com.fensara.live.biz.im.friends.Friend
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class UnFriendCallback(
    private val model: FollowViewModel,
    private val friend: Friend
): Callback<BaseResponse<Boolean>>() {
    override fun onSuccess(response: BaseResponse<Boolean>?) {
        model.unFriendResult.value = if (response?.data == true) friend else null
    }

    override fun onError(t: Throwable) {
        // Errors and false responses both post null.
        model.unFriendResult.value = null
    }
}
