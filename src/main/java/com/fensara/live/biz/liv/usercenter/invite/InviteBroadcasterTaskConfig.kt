/*
 * Holds a broadcaster task's settings: reward diamonds, day and duration thresholds, watch
 * duration and a mutable gender.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteBroadcasterTaskConfig(
    val rewardDiamond: Long?,
    val taskDays: Int?,
    val validDays: Int?,
    val validHours: Int?,
    val validMinutes: Int?,
    val watchDuration: Long?,
    var gender: Int?,
)
