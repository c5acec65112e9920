/*
 * Pairs a user with the diamonds they earned; both may be null.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RewardRecord(
    // 用户信息
    val userInfo: UserInfoMiniResp?,

    // 奖励钻石数
    val rewardDiamond: Long?
)
