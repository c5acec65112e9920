/*
 * Holds a reseller's gift-bonus figures for the current and next cycle. Every field is nullable,
 * so readers must handle absent values. One nested level-config type serves both the full tier
 * list and the separate current, next and following-level entries.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import com.galderen.base.annotation.KeepNotProguard

/**
 * @param cycle 统计周期
 * @param remainTime 当前周期距离结束的剩余时间
 * @param nextCycle 下个周期
 * @param nextCycleLevelStatCycle 下个周期等级的统计周期
 * @param giftCharms 礼物魅力数量
 * @param rewardRationLevelConfigList 梯度等级配置
 * @param statNextCycleLevelCount 下个周期等级的统计数量
 */
@KeepNotProguard
data class ResellerGiftBonusInfo(
    val cycle: String?,
    val remainTime: Long?,
    val nextCycle: String?,
    val nextCycleLevelStatCycle: String?,
    val giftCharms: Long?,
    val rewardCount: Long?,
    val rewardRationLevelConfigList: List<RewardRatioLevelConfig>?,
    val statNextCycleLevelCount: Long?,
    val curCycleLevelInfo: RewardRatioLevelConfig?,
    val nextCycleLevelInfo: RewardRatioLevelConfig?,
    val nextCycleLevelNextLevelInfo: RewardRatioLevelConfig?,
    val nextCycleNextLevelNeedCount: Long?,
) {
    /**
     * Its fields are mutable and default to null, so it can be built with no arguments. The ratio
     * is kept as text, not a number.
     */
    @KeepNotProguard
    data class RewardRatioLevelConfig(
        /**
         * 钻石数量
         */
        var giftCredit: Long? = null,
        /**
         * 收入比例
         */
        var rewardRatio: String? = null,
    )
}
