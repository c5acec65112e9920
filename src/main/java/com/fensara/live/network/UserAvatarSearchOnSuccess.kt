/*
 * Passes a response holding a UserOssAvatar list to deliver with true, as a plain function;
 * nothing happens when the callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.wall.singlewall.UserOssAvatar

internal class UserAvatarSearchOnSuccess(
        private val callback: Callback<BaseResponse<ArrayList<UserOssAvatar>>>?) : (BaseResponse<ArrayList<UserOssAvatar>>) -> Unit {
    override fun invoke(response: BaseResponse<ArrayList<UserOssAvatar>>) {
        callback?.deliver(response, true)
    }
}
