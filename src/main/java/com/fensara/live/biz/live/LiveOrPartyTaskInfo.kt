/*
 * Merges live-room and party-room task progress into one shape, so callers read earnings, hourly
 * rewards, the weekly window and finish time the same way for either source. The factories only
 * copy fields and compute nothing.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveOrPartyTaskInfo(
    val earnings: Long?, val weeklyGiftsIncome: Long?, val hourlyReward: Long?,
    val weekStartTime: Long?, val weekEndTime: Long?, val dailyHourRewardCredit: Long?,
    val newcomerDailyHourRewardCredit: Long?, val curFinishHour: Int?, val curFinishMin: Int?, val dailyRewardHour: Int?,
    var newcomer: Boolean?, var level: Int?, val leave: Boolean?
) {
    companion object {
        /**
         * Live data names its earnings and hourly reward liveEarnings and liveHourlyReward; every
         * other field is copied from the field of the same name.
         */
        fun fromLiveTaskInfo(info: LiveTaskInfo) = LiveOrPartyTaskInfo(
            info.liveEarnings, info.weeklyGiftsIncome, info.liveHourlyReward, info.weekStartTime,
            info.weekEndTime, info.dailyHourRewardCredit,
            info.newcomerDailyHourRewardCredit, info.curFinishHour, info.curFinishMin,
            info.dailyRewardHour, info.newcomer, info.level, info.leave
        )

        fun fromPartyTaskInfo(info: PartyTaskInfo) = LiveOrPartyTaskInfo(
            info.partyEarnings, info.weeklyGiftsIncome, info.partyHourlyReward, info.weekStartTime,
            info.weekEndTime, if (info.curRewardType == "level") {
                info.levelRewardHourCredit
            } else {
                info.dailyHourRewardCredit
            }, info.newcomerDailyHourRewardCredit, info.curFinishHour, info.curFinishMin,
            info.dailyRewardHour, info.newcomer, info.level, info.leave
        )
    }
}
