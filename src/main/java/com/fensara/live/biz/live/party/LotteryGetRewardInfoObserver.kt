/*
 * Reacts once to the lucky-discount lottery result that arrives on the view model's
 * discountLiveData. A non-null result may open the discount dialog at once. It always installs a
 * discount pendant, and tapping the pendant logs a click event and opens the same dialog again. A
 * null result instead stores true in shared preferences under the view model's shownKey. In both
 * cases the observer then removes the fragment's stored observer reference from the LiveData.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.Observer
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.NewUserEventData
import com.fensara.live.biz.live.new_user.LotteryGetRewardInfo
import com.fensara.live.biz.live.new_user.LuckyDiscountDialog
import com.fensara.live.biz.live.new_user.LuckyDiscountViewModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

internal class LotteryGetRewardInfoObserver(
    private val fragment: PartyRoomFragment,
) : Observer<LotteryGetRewardInfo?> {
    override fun onChanged(info: LotteryGetRewardInfo?) {
        if (info != null) {
            // openDialog only decides whether the dialog pops up right away; the pendant below is
            // installed whether or not it is set.
            if (info.openDialog) {
                LuckyDiscountDialog().show(
                    fragment.childFragmentManager, "LuckyDiscountDialog"
                )
            }

            fragment.patternViewModel?.setNewUser(
                R.drawable.discount_icon, false
            ) {
                LiveLogHelper.instance.log(
                    LiveLogType.ClickPendant1Percent,
                    NewUserEventData(
                        AccountModel.instance.userId ?: ""
                    )
                )
                LuckyDiscountDialog().show(
                    fragment.childFragmentManager, "LuckyDiscountDialog"
                )
            }
        } else {
            SharedPreferenceUtil.putBoolean(
                LuckyDiscountViewModel.getUsedDiscountKey(), true
            )
        }
        // Only the first value is handled; stop observing afterwards.
        fragment.luckyDiscountViewModel.rewardInfoLiveData.removeObserver(fragment.lotteryGetRewardInfoLiveDataObserve)
    }
}
