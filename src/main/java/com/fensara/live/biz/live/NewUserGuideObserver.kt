/*
 * Handles the new-user guide result, the first step of the onboarding chain. When guide info is
 * present, it opens the new-user dialog. When it is absent, it clears the new-user flag in shared
 * preferences and hands off to tryShowLuckyTicket(false).
 */
package com.fensara.live.biz.live

import androidx.lifecycle.Observer
import com.fensara.live.biz.live.new_user.NewUserDialog
import com.fensara.live.biz.live.new_user.NewUserGuideInfo
import com.fensara.live.biz.live.new_user.NewUserViewModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

class NewUserGuideObserver(private val activity: LiveRoomActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val info = value as NewUserGuideInfo?
        if (info != null) {
            // With guide info present, only the dialog is shown and the chain does not move on
            // from this observer.
            NewUserDialog().show(activity.supportFragmentManager, "NewUserDialog")
        } else {
            SharedPreferenceUtil.putBoolean(NewUserViewModel.getNewUserKey(), false)
            activity.tryShowLuckyTicket(false)
        }
        // Only the first result is handled
        activity.newUserViewModel.newUserGuideInfo
            .removeObserver(activity.newUserGuildInfoLiveDataObserve)
    }

}
