/*
 * Carries gift income, bonus, valid host count and valid hours, with live and party breakdowns,
 * for one cycle string; every field is nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class MyHostData(
    val giftIncome: Long?,
    val liveGiftIncome: Long?,
    val partyGiftIncome: Long?,
    val hostBonus: Long?,
    val validHosts: Long?,
    val validHours: Long?,
    val liveValidHours: Long?,
    val partyValidHours: Long?,
    val cycle: String?
)
