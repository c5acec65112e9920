/*
 * Holds task timing, counters and reward days as nullable values, so every read must handle null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GroupTask(
    val beginTime: Long?,
    val endTime: Long?,
    val finished: Int?,
    val finishGiftIncome: Int?,
    val finishPurchaseDiamond: Int?,
    val giftIncome: Int?,
    val purchaseDiamond: Int?,
    val rewardDays: String?
)
