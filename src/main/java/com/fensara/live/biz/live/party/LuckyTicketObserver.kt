/*
 * Reacts once to the raffle-ticket reward on the lucky ticket view model's raffleTicketsLiveData, which
 * NewUserTicketCallback subscribes to. A reward shows the ticket dialog when openDialog is set and
 * installs a free-spin pendant that logs a click when tapped. A null reward stores true under
 * ticketKey and then calls tryOpenLuckyDiscountDialog(false), so the chain moves on to the
 * discount step.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.Observer
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.NewUserEventData
import com.fensara.live.biz.live.new_user.LuckyTicketDialog
import com.fensara.live.biz.live.new_user.LuckyTicketViewModel
import com.fensara.live.biz.live.new_user.RaffleTicketsReward
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

internal class LuckyTicketObserver(
    private val fragment: PartyRoomFragment,
) : Observer<RaffleTicketsReward?> {
    override fun onChanged(reward: RaffleTicketsReward?) {
        if (reward != null) {
            if (reward.openDialog) {
                LuckyTicketDialog().show(
                    fragment.childFragmentManager, "LuckyTicketDialog"
                )
            }

            fragment.patternViewModel?.setNewUser(
                R.drawable.free_lucky_spin, false
            ) {
                LiveLogHelper.instance.log(
                    LiveLogType.ClickDrawPendant,
                    NewUserEventData(
                        AccountModel.instance.userId ?: ""
                    )
                )
                // Unlike the discount pendant, this tap does not show a dialog itself; it goes
                // back through the fragment's tryShowLuckyTicket with true.
                fragment.tryShowLuckyTicket(true)
            }
        } else {
            SharedPreferenceUtil.putBoolean(
                LuckyTicketViewModel.getUsedFreeTicketKey(), true
            )
            fragment.tryOpenLuckyDiscountDialog(false)
        }

        // Only the first value is handled; stop observing afterwards.
        fragment.luckyTicketViewModel.raffleTicketsLiveData.removeObserver(fragment.luckyTicketLiveDataObserve)
    }
}
