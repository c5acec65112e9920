/*
 * Handles the raffle-ticket reward result, the new-user step that comes before the lucky discount.
 * When there is a reward, it may open the ticket dialog and sets a lucky-spin entry icon whose tap
 * calls tryShowLuckyTicket(true). When there is no reward, it marks the free ticket as used and
 * passes control to the discount step.
 */
package com.fensara.live.biz.live

import androidx.lifecycle.Observer
import com.mingu.live.R
import com.fensara.live.biz.live.new_user.LuckyTicketDialog
import com.fensara.live.biz.live.new_user.LuckyTicketViewModel
import com.fensara.live.biz.live.new_user.RaffleTicketsReward
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

class LuckyTicketRewardObserver(private val activity: LiveRoomActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val info = value as RaffleTicketsReward?
        if (info != null) {
            if (info.openDialog) {
                LuckyTicketDialog().show(activity.supportFragmentManager, "LuckyTicketDialog")
            }
            activity.patternViewModel?.setNewUser(
                R.drawable.free_lucky_spin,
                false,
            ) {
                activity.tryShowLuckyTicket(true)
            }
        } else {
            SharedPreferenceUtil.putBoolean(LuckyTicketViewModel.getUsedFreeTicketKey(), true)
            // With no ticket to offer, the flow moves on to the discount offer instead of stopping
            // here.
            activity.tryOpenLuckyDiscountDialog(false)
        }
        // Only the first result is handled
        activity.luckyTicketViewModel.raffleTicketsLiveData.removeObserver(activity.luckyTicketLiveDataObserve)
    }

}
