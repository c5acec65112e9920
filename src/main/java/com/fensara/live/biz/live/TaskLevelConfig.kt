/*
 * Per-level charm thresholds and rewards, where only the party reward may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TaskLevelConfig (
    val level: Int,
    val charmValue: Long,
    val rewardCharmValue: Long,
    val levelRewardPartyCharmValue: Long?
)
