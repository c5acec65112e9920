/*
 * The invitation commission (or game rebate) state for the current user: the activity cycle, the
 * current and next-cycle levels with the amounts that decide them, the level table, and the
 * rebate of today and of yesterday.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class InviteUserGiftProportionResp(
    val activityCycle: String? = null, // 活动周期
    val curLevel: Int? = null, // 当前等级
    val nextCycleLevel: Int? = null, // 下个周期等级
    val nextCycleNextLevel: Int? = null, // 下个周期的下一等级
    val statNextCycleLevelDiamondCount: Long? = null, // 统计出的下个周期等级数量
    val nextCycleNextLevelNeedDiamondCount: Long? = null, // 升到下一等级还需的数量
    val proportionLevelList: List<ProportionLevel>? = null, // 梯度等级配置
    val todayDayRebateInfo: RebateInfo? = null, // 今日返佣
    val yesterdayRebateInfo: RebateInfo? = null, // 昨日返佣
)
