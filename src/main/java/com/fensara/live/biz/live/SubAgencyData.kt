/*
 * Immutable record of nullable income, sub-agency, host and valid-hour totals with a cycle string;
 * any field may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SubAgencyData (
    val giftIncome: Long?,
    val liveGiftIncome: Long?,
    val partyGiftIncome: Long?,
    val validSubAgency: Long?,
    val validHosts: Long?,
    val validHours: Long?,
    val liveValidHours: Long?,
    val partyValidHours: Long?,
    val cycle: String?
)
