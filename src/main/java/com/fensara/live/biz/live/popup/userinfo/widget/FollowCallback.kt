/*
 * Applies the result of a follow or unfollow request to a FunctionGroup. Only a true result
 * changes userInfo.isFollow, to false for kind 0 and to true otherwise; false or null leave it
 * alone. updateFollowView runs in every case, so the views resync with isFollowed, which also
 * consults the follow cache.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.webkit.ValueCallback

/**
 * 关注/取消关注结果回调，更新关注状态
 * kind: 0 取消关注，其他 关注
 */
class FollowCallback(private val group: FunctionGroup, private val kind: Int) :
    ValueCallback<Boolean?> {
    override fun onReceiveValue(changed: Boolean?) {
        when (kind) {
            0 -> {
                if (changed == true) {
                    group.userInfo?.isFollow = false
                }
                group.updateFollowView()
            }
            else -> {
                if (changed == true) {
                    group.userInfo?.isFollow = true
                }
                group.updateFollowView()
            }
        }
    }
}
