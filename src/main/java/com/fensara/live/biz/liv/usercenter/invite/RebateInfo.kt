/*
 * Holds a user's rebate state for one activity cycle: level, cycle, two reward amounts, whether
 * this period was claimed and whether claiming is open now.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class RebateInfo {
    var level // 等级
            : Int? = null
        private set
    var activityCycle //活动周期
            : String? = null
        private set
    private var rewardDiamondCount // 钻石
            : Long? = null
    private var rewardCount // 收取礼物价值的魅力值
            : Long? = null
    var rewarded // 本期是否领取过
            : Boolean? = null
        private set
    var canGetReward // 当前周期是否可以领取奖励
            : Boolean? = null
        private set

    /**
     * Exact "gift" returns rewardCount; every other type, unknown or empty, returns
     * rewardDiamondCount.
     */
    fun getRewardCount(type: String): Long? {
        return if (type == "gift") rewardCount else rewardDiamondCount
    }
}
