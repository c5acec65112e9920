/*
 * Handles the result of the lucky-discount reward lookup for the live room. When there is a
 * reward, it shows the discount dialog if openDialog is set and puts in a discount entry icon
 * whose tap reopens the same dialog. When there is no reward, it records the discount as used in
 * shared preferences. Afterwards it removes itself from the view model's live data.
 */
package com.fensara.live.biz.live

import androidx.lifecycle.Observer
import com.mingu.live.R
import com.fensara.live.biz.live.new_user.LotteryGetRewardInfo
import com.fensara.live.biz.live.new_user.LuckyDiscountDialog
import com.fensara.live.biz.live.new_user.LuckyDiscountViewModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

class LotteryGetRewardInfoObserver(private val activity: LiveRoomActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The nullable cast lets a null result through to the else branch; a value of any other
        // type throws ClassCastException.
        val info = value as LotteryGetRewardInfo?
        if (info != null) {
            if (info.openDialog) {
                LuckyDiscountDialog().show(activity.supportFragmentManager, "LuckyDiscountDialog")
            }
            activity.patternViewModel?.setNewUser(
                R.drawable.discount_icon,
                false,
            ) {
                LuckyDiscountDialog().show(activity.supportFragmentManager, "LuckyDiscountDialog")
            }
        } else {
            SharedPreferenceUtil.putBoolean(LuckyDiscountViewModel.getUsedDiscountKey(), true)
        }

        // Only the first result is handled
        activity.luckyDiscountViewModel.rewardInfoLiveData
            .removeObserver(activity.lotteryGetRewardInfoLiveDataObserve)
    }

}
