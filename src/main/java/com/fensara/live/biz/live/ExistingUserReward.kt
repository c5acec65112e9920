/*
 * Describes a reward as an optional diamond count plus a decorator list that must be supplied.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ExistingUserReward(
    var rewardDiamonds: Long? = null,
    var decorator: List<ExistingUserRewardDecorator>
)
