/*
 * Holds a party's task progress: the current round's cutoff hour and minute, daily and overall
 * hourly rewards, weekly gift income, and newcomer and level state. Every field is nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * Only newcomer, newcomerDailyHourRewardCredit, level, curRewardType and levelRewardHourCredit are
 * var; the other fields cannot be reassigned.
 */
@KeepNotProguard
data class PartyTaskInfo(

    /**
     * 本轮截止时间
     */
    val curFinishHour: Int?,

    val curFinishMin: Int?,

    /**
     * 派对日榜时薪价值币数
     */
    val dailyHourRewardCredit: Long?,

    /**
     * 派对日榜达标小时数, 占用本轮小时数
     */
    val dailyRewardHour: Int?,

    val partyEarnings: Long?,

    /**
     * 派对总榜时薪
     */
    val partyHourlyReward: Long?,

    val todayStartTime: Long?,

    val weekEndTime: Long?,

    val weekStartTime: Long?,

    /**
     * 派对周收礼价值币数
     */
    val weeklyGiftsIncome: Long?,

    var newcomer: Boolean?,

    var newcomerDailyHourRewardCredit: Long?,

    /**
     * 当前达标等级
     */
    var level: Int?,

    var curRewardType: String?,

    var levelRewardHourCredit: Long?,

    val leave: Boolean?

)
