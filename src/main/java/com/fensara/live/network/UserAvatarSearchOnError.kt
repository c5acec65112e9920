/*
 * Forwards an error to the onError of the avatar-list callback; a null callback makes it a no-op.
 */
package com.fensara.live.network

import com.fensara.live.biz.wall.singlewall.UserOssAvatar

internal class UserAvatarSearchOnError(
        private val callback: Callback<BaseResponse<ArrayList<UserOssAvatar>>>?) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
