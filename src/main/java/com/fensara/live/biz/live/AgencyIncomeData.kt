/*
 * Holds one cycle's income breakdown: totals, gift income, tier 1 and 2 invitation commissions,
 * and agency commissions by source, each as a nullable Long.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AgencyIncomeData(
    val cycle: String?,//周期

    val totalIncome: Long?,//总收入

    val totalGiftIncome: Long?,//礼物魅力总额

    val giftCharmsMyself: Long?,//自己直播间收入

    val giftBonus: Long?,//礼物奖励收入

    val invitationCommission: Long?,//邀请佣金

    val invitationCommissionFromTier1: Long?,//一级邀请人佣金

    val invitationCommissionFromTier2: Long?,//二级邀请人佣金

    val agencyCommission: Long?,//机构佣金

    val agencyCommissionFromHost: Long?,//来自主播的佣金

    val agencyCommissionFromSubAgency: Long?,//来自下级机构的佣金

    val agencyCommissionFromMyself: Long?//自己直播间收入佣金
)
