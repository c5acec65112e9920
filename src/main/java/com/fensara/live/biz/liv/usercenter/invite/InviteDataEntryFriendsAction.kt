/*
 * Passes a fixed page address to openWebPage with the held activity; a null activity skips the
 * call.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.app.Activity
import com.fensara.live.utils.openWebPage

class InviteDataEntryFriendsAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        if (activity != null) {
            "https://newactivity.example/inviteFriends".openWebPage(activity)
        }
    }

}
