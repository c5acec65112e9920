/*
 * Holds a host's weekly earnings and live-task progress, and works out the hourly reward credit
 * the host actually gets. Both public getters pass a level's per-hour credit to one private
 * helper, which raises it to the newcomer daily rate when the host is a newcomer.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import kotlin.math.max

@KeepNotProguard
data class HostEarningsBonusTaskInfo(
    val liveTaskDayNodeList: List<LiveTaskDay>?,
    val remainTime: Long?,
    val todayRemainTime: Long?,
    //本周开始时间
    val weekStartTime: Long?,
    //本周结束时间
    val weekEndTime: Long?,
    //今日开始时间
    val todayStartTime: Long?,
    val weekEarnings: Long?,
    //派队里礼物流水
    val weekPartyGift: Long?,
    //直播里礼物流水
    val weekLiveGift: Long?,
    //周内已领取的定时内容
    val weekLiveHourlyReward: Long?,
    val levelRewardHour: Int?,
    //当前等级每小时应该获得的金币
    val levelHourRewardCredit: Long?,
    //新人每日每小时应该获得的金币
    val newcomerDailyHourRewardCredit: Long?,
    //直播完成时长
    val curFinishHour: Int?,
    val curFinishMin: Int?,
    //新人标志 true 是新人 false 不是新人
    val newcomer: Boolean?,
    val tomorrowLevel: Int?,
    val level: Int?,
    val nextLevel: Int?,
    val nextLevelNeedCredit: Int?,
    val nextLevelRewardHour: Long?,
    val nextLevelHourRewardCredit: Long?,
    val nextLevelPartyHourRewardCredit: Long?,
    val last7DayEarnings: Long?,
    val last7DayPartyGift: Long?,
    val last7DayLiveGift: Long?,
    val tomorrowNewComer: Boolean?
) {
    private fun getActualHourlyRewardCreditInner(hourRewardCredit: Long?, isNewcomer: Boolean? = newcomer): Long? {
        // Only isNewcomer == true applies the newcomer rate; false or null returns the input
        // unchanged.
        if (isNewcomer != true) {
            return hourRewardCredit
        }
        if (hourRewardCredit != null && newcomerDailyHourRewardCredit != null) {
            //例如在职等级0级，那 hourRewardCredit 就是0，但是新人每日定时内容是80，那返回两者的最大值80
            return max(hourRewardCredit, newcomerDailyHourRewardCredit)
        }
        // When either value is null, the newcomer rate is preferred, then the input, so the result
        // is null only if both are.
        return newcomerDailyHourRewardCredit ?: hourRewardCredit
    }

    fun getActualHourlyRewardCredit(): Long? {
        return getActualHourlyRewardCreditInner(levelHourRewardCredit)
    }

    /**
     * Applies the same rule to the next level's per-hour credit, judged by tomorrow's newcomer
     * flag.
     */
    fun getActualHourlyRewardCreditTomorrow(): Long? {
        return getActualHourlyRewardCreditInner(nextLevelHourRewardCredit, tomorrowNewComer)
    }
}
