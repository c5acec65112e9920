/*
 * The invite commission of a user: the activity cycle, the current and next-cycle levels with the
 * diamonds counted toward them, the ratio of each level, and today's and yesterday's rebates.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteUserGiftProportionResp(
    val activityCycle: String?,
    val curLevel: Int?,
    val nextCycleLevel: Int?,
    val nextCycleNextLevel: Int?,
    val statNextCycleLevelDiamondCount: Long?,
    val nextCycleNextLevelNeedDiamondCount: Long?,
    val proportionLevelList: List<ProportionLevel>?,
    val todayDayRebateInfo: RebateInfo?,
    val yesterdayRebateInfo: RebateInfo?,
)
