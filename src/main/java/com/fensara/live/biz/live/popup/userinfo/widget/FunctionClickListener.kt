/*
 * Routes taps in FunctionGroup by kind: 0 toggles following and any other value opens messaging.
 * It reads the group's userInfo, channelId and hooks at click time, so later changes to them take
 * effect.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.view.View
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.im.RCManager

/**
 * 点击监听器
 * kind: 0 关注/取消关注，其他 私信
 */
class FunctionClickListener(
    private val group: FunctionGroup,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Without a userId the tap does nothing. onBeforeClickFollow receives the intended
                // new state, false to unfollow and true to follow, before the request is sent.
                group.userInfo?.userId?.let { userId ->
                    if (group.isFollowed()) {
                        group.onBeforeClickFollow?.invoke(false)
                        ContactModel.instance.unfollowUser(userId, FollowCallback(group, 0))
                    } else {
                        group.onBeforeClickFollow?.invoke(true)
                        ContactModel.instance
                            .followUser(userId, group.channelId, FollowCallback(group, 1))
                    }
                }
            }
            else -> {
                // The elvis fallback only runs when onClickMessage is null, because invoking a set
                // lambda yields Unit, which is non-null. With no userInfo nothing happens.
                group.userInfo?.let { user ->
                    group.onClickMessage?.invoke(user)
                        ?: user.userId?.let { RCManager.getInstance().showDialog(it, user.nickname) }
                }
            }
        }
    }
}
