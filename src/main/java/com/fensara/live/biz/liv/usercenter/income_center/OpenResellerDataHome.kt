/*
 * Holds the weekly earnings, gift bonus and commission bonus data for the open-reseller step; each
 * field may be absent.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class OpenResellerDataHome(
    val weeklyEarningsInfo: WeeklyEarningsInfo?,
    val giftbonusInfo: ResellerGiftBonusInfo?,
    val commissionBonusInfo: ResellerGiftBonusInfo?,
)
