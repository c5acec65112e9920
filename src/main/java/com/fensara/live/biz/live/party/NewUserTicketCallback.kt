/*
 * Takes a Boolean that decides how the lucky-ticket step starts. True subscribes the fragment's
 * ticket observer to the lucky ticket view model's raffleTicketsLiveData and fetches the reward, so the reward is handled by
 * LuckyTicketObserver. False only installs the free-spin pendant.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.NewUserEventData

internal class NewUserTicketCallback(
    private val fragment: PartyRoomFragment,
) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        if (state) {
            fragment.luckyTicketViewModel.raffleTicketsLiveData.observe(
                fragment, fragment.luckyTicketLiveDataObserve
            )
            fragment.luckyTicketViewModel.fetchRaffleTicketsReward(true)
        } else {
            // Tapping the pendant calls tryShowLuckyTicket(true), the same as the pendant that
            // LuckyTicketObserver installs.
            fragment.patternViewModel?.setNewUser(
                R.drawable.free_lucky_spin, false
            ) {
                LiveLogHelper.instance.log(
                    LiveLogType.ClickDrawPendant, NewUserEventData(
                        AccountModel.instance.userId ?: ""
                    )
                )
                fragment.tryShowLuckyTicket(true)
            }
        }
    }
}
