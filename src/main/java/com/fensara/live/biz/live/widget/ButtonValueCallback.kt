/*
 * Applies a Boolean result to a view. Index 0 sets a FollowButton's follow state to the value, 1
 * sets it to the inverse, and any other index refreshes a UserInfoWidget's add-friend visibility.
 */
package com.fensara.live.biz.live.widget

import android.view.View
import android.webkit.ValueCallback

class ButtonValueCallback(
    val target: View,
    val index: Int
) : ValueCallback<Boolean?> {

    override fun onReceiveValue(value: Boolean?) {
        when (index) {
            0 -> (target as FollowButton).setFollow(value as Boolean)
            1 -> (target as FollowButton).setFollow(!(value as Boolean))
            else -> (target as UserInfoWidget).updateAddFriendVisibility()
        }
    }
}
