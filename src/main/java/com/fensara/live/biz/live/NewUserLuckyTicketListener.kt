/*
 * Either fetches the raffle-ticket reward or only sets the lucky-spin entry icon, depending on the
 * flag.
 */
package com.fensara.live.biz.live

import com.mingu.live.R

class NewUserLuckyTicketListener(private val activity: LiveRoomActivity) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            // The observer is attached before the fetch so that LuckyTicketRewardObserver receives
            // its result.
            activity.luckyTicketViewModel.raffleTicketsLiveData.observe(activity, activity.luckyTicketLiveDataObserve)
            activity.luckyTicketViewModel.fetchRaffleTicketsReward(true)
        } else {
            // Without a fetch, only the icon is set, and tapping it calls
            // tryShowLuckyTicket(true).
            activity.patternViewModel?.setNewUser(
                R.drawable.free_lucky_spin,
                false,
            ) {
                activity.tryShowLuckyTicket(true)
            }
        }
    }

}
