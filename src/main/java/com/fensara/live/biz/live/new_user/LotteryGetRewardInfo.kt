/*
 * Wraps the reward list and its enable flag; openDialog is set on the client after fetching.
 */
package com.fensara.live.biz.live.new_user

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LotteryGetRewardInfo (
    val enable: Boolean?,
    val lotteryGetRewardList: List<LotteryGetReward>?,
    var openDialog:Boolean,
)
