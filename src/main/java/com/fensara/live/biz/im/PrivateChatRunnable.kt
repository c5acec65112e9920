/*
 * On run, mode 0 opens a RongIM private chat with the given user and name from the activity; every
 * other mode shows H5DialogManager's dialog with the same arguments instead.
 */
package com.fensara.live.biz.im

import android.app.Activity
import com.fensara.live.biz.live.utils.H5DialogManager
import io.rong.imkit.RongIM

class PrivateChatRunnable(private val activity: Activity, private val userId: String, private val name: String, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                RongIM.getInstance().startPrivateChat(activity, userId, name)
            }

            else -> {
                H5DialogManager.showDialog(activity, userId, name)
            }
        }
    }
}
