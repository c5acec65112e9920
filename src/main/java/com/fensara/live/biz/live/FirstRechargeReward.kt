/*
 * Describes one reward in a first-recharge offer; every field is nullable text.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class FirstRechargeReward(
    val name: String?,
    val icon: String?,
    val countText: String?,
    val description: String?,
    val descriptionIconType: String?,
)
