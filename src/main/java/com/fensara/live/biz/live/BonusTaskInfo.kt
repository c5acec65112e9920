/*
 * Holds a guild's bonus-task snapshot: current and next level with their credits and coin rewards,
 * the credit gap between them, and daily and weekly live-hour and gift-credit totals.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * Every field is a nullable var, so readers must handle absent values, and any holder can change
 * them after construction.
 */
@KeepNotProguard
data class BonusTaskInfo(
    var remainTime: Long?,//剩余周期截止时间
    var curLevel: Long?,//公会当前等级
    var curLevelCredit: Long?,//公会当前积分
    var curLevelRewardCredit: Long?,//公会当前积分对应的奖励金币
    var nextLevel: Long?,//公会下级
    var nextLevelCredit: Long?,//公会下级所需积分
    var nextLevelRewardCredit: Long?,//公会下级所需积分对应的奖励(金币)
    var curNextLevelNeedCredit: Long?,//公会当前等级距下级所需要的积分
    var giftCredit: Long?,//礼物积分
    var liveTaskDayNodeList: List<LiveTaskDay>?,//周统计
    var curLiveHour: Int?,//当前时长统计（当前天）
    var weeklyLiveHour: Int?,//每周时长统计
    var weekPartyGift: Long?,//本周剧场礼物积分
    var weekLiveGift: Long?,//本周声浪礼物积分
    var weekEarnings: Long?//本周礼物积分收益
)
