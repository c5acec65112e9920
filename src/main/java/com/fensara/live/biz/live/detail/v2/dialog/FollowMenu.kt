/*
 * Menu entry that follows or unfollows; only unfollowing asks for confirmation, and followed
 * selects both the label and the ContactModel call made.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import androidx.fragment.app.DialogFragment
import com.fensara.live.App
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.strings.StringsHelper

class FollowMenu : MoreMenuDialog.IMenu {
    var followed = false
    override fun getName(): String {
        return if (followed) "UnFollow" else "Follow"
    }

    override fun getConfirmTip(): Pair<Boolean, String> {
        return if(followed) Pair(true, StringsHelper.getString("unfollow_tip")) else Pair(false, "")
    }

    override fun performAction(dialog: DialogFragment) {
        if(followed) {
            ContactModel.getInstance().unfollowUser(
                null,
                FollowResultCallback(this, 0)
            )
        } else {
            ContactModel.getInstance().followUser(
                null, null,
                FollowResultCallback(this, 1)
            )
        }
    }

    /**
     * Sets followed to false and clears isFriend on the user info from ContactModel, skipping the
     * update when that info is null.
     */
    fun unfollow() {
        followed = false
        val info: UserInfo? = ContactModel.getInstance().getCachedUser(null)
        if (info != null) {
            info.isFriend = false
            ContactModel.getInstance().cacheUser(App.instance!!, info)
        }
    }

}
