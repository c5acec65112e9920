/*
 * Holds invite-task settings; every field is nullable, so a value absent from the payload is
 * simply null.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteUserTaskConfig(
    // 奖励钻石
    val rewardDiamond: Long?,
    // 累计获得钻石
    val totalRewardDiamond: Long?,
    // 天数
    val taskDays: Int?,
    val watchDuration: Long?,

    val moreRewardsLink: String?
)
