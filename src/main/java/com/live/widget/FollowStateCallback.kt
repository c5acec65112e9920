package com.live.widget

import android.webkit.ValueCallback

/**
 * Applies the result of a follow (mode 0) or unfollow (mode 1) request to the button. The result
 * tells whether the request succeeded, so a successful unfollow leaves the button unfollowed and a
 * failed one puts it back; a null result counts as failed.
 */
class FollowStateCallback(
    private val button: FollowButton,
    private val mode: Int
) : ValueCallback<Boolean?> {

    override fun onReceiveValue(value: Boolean?) {
        val success = value == true
        button.setFollow(if (mode == 0) success else !success)
    }
}
