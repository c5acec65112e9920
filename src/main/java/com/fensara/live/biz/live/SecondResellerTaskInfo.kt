/*
 * Carries a recharge amount, a per-reseller progress list, a rule link and description text, all
 * nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SecondResellerTaskInfo(
    val rechargeAmount: Long?,
    val ruleList: List<SecondResellerTaskProgress>?,
    val ruleLink: String?,
    val descriptionText: String?
)
