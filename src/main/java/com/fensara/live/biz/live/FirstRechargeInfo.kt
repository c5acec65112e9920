/*
 * Holds a first-recharge offer: a goods item, its rewards, a total value and a countdown.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class FirstRechargeInfo(
    val goods: DiamondsGoods?,
    var remainingSeconds: Long?,
    val rewardList: List<FirstRechargeReward>?,
    val totalValue: String?,
    val firstShow: Boolean?,
)
