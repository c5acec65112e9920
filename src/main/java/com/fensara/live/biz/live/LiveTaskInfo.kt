/*
 * Carries live task figures: earnings, gift income, hourly reward credits and finished time.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * Only newcomer is non-null; newcomer and level are var, so they can be changed after
 * construction.
 */
@KeepNotProguard
data class LiveTaskInfo(
    val liveEarnings: Long?,
    val weeklyGiftsIncome: Long?,
    val liveHourlyReward: Long?,
    val weekStartTime: Long?,
    val weekEndTime: Long?,
    val dailyHourRewardCredit: Long?,
    val newcomerDailyHourRewardCredit: Long?,
    val curFinishHour: Int?,
    val curFinishMin: Int?,
    val dailyRewardHour: Int?,
    var newcomer: Boolean,
    var level: Int?,
    val leave: Boolean?
)
