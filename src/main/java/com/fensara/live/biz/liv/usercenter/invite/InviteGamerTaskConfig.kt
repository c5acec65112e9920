/*
 * Carries the gamer-invite task settings: day count, reward and bet diamonds, and per-game
 * configs.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteGamerTaskConfig(
    val taskDays: Int,
    val rewardDiamond: Long,
    val betDiamond: Long,
    val gameConfigList: List<GameConfig>,
)
