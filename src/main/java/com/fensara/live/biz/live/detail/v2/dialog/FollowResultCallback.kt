package com.fensara.live.biz.live.detail.v2.dialog

import android.webkit.ValueCallback

/**
 * Follow-menu side of a follow (action 1) or unfollow (action 0) request: only a true result
 * changes the menu entry.
 */
internal class FollowResultCallback(private val menu: FollowMenu, private val action: Int) : ValueCallback<Boolean?> {
    override fun onReceiveValue(value: Boolean?) {
        if (value != true) return
        if (action == 0) {
            menu.unfollow()
        } else {
            menu.followed = true
        }
    }
}
