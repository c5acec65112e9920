/*
 * Pairs a reseller code with its recharge amount; either may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SecondResellerTaskProgress(
    val resellerCode: String?,
    val rechargeAmount: Long?
)
