/*
 * Popup data for the first-recharge task: total diamonds, remaining seconds and rewards, all
 * nullable.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.FirstRechargeReward

@KeepNotProguard
data class FirstRechargeTaskPopupExtra(val totalDiamondValue: Long?, var remainingSeconds: Long?, val rewardList: List<FirstRechargeReward>?)
