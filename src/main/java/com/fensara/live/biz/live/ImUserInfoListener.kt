/*
 * Opens the conversation popup for the received user; a null user id or nickname throws a
 * NullPointerException.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.entity.UserInfo

internal class ImUserInfoListener(private val activity: LiveRoomActivity) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        LiveRoomActivity.showConversationPopupDialog(activity, userInfo.userId!!, userInfo.nickname!!)
    }
}
