/*
 * Holds guild invite task parameters: task length in days, diamond reward and broadcaster validity
 * thresholds.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteGuildTaskConfig(
    val taskDays: Int,
    val rewardDiamond: Long,
    val validBroadcasterCount: Int,
    val validDays: Int,
    val validHours: Int,
)
