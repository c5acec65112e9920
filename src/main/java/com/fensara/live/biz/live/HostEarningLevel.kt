/*
 * Holds one earning level number with optional charm and reward amounts.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class HostEarningLevel(
    val level: Int,
    val charmValue: Long?,
    val rewardHour: Long?,
    val rewardCharmValue: Long?
)
