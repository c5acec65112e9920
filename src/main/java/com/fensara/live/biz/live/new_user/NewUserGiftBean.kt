/*
 * Holds the parsed new-user gift response, with every field nullable; LuckyTicketViewModel reads
 * only raffleTicketsReward from it.
 */
package com.fensara.live.biz.live.new_user

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class NewUserGiftBean(
    val newUserGuideInfo: NewUserGuideInfo?,
    val lotteryConfig: Any?,
    val lotteryGetRewardInfo: LotteryGetRewardInfo?,
    val lotteryReward: Any?,
    val raffleTicketsReward: RaffleTicketsReward?
)
