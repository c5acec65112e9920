/*
 * Pairs a progress value with a diamond reward amount; both may be null.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorProgressReward(
    val progress: Long?,
    val rewardDiamond: Long?
)
