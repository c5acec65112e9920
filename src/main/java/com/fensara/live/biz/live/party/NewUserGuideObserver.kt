/*
 * Reacts once to the new-user guide info on guideLiveData. A non-null guide shows NewUserDialog,
 * while null stores false under guideKey and hands over to tryShowLuckyTicket(false), which is the
 * next step.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.Observer
import com.fensara.live.biz.live.new_user.NewUserDialog
import com.fensara.live.biz.live.new_user.NewUserGuideInfo
import com.fensara.live.biz.live.new_user.NewUserViewModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

internal class NewUserGuideObserver(
    private val fragment: PartyRoomFragment,
) : Observer<NewUserGuideInfo?> {
    override fun onChanged(guide: NewUserGuideInfo?) {
        if (guide != null) {
            NewUserDialog().show(
                fragment.childFragmentManager, "NewUserDialog"
            )
        } else {
            // The ticket and discount observers write true to their keys, but this branch writes
            // false.
            SharedPreferenceUtil.putBoolean(
                NewUserViewModel.getNewUserKey(), false
            )
            fragment.tryShowLuckyTicket(false)
        }
        // Only the first value is handled; stop observing afterwards.
        fragment.newUserViewModel.newUserGuideInfo.removeObserver(fragment.newUserGuildInfoLiveDataObserve)
    }
}
