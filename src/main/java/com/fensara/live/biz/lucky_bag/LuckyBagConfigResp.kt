package com.fensara.live.biz.lucky_bag

import com.galderen.base.annotation.KeepNotProguard

/**
 * The choices of the send screen: amounts of room bags and of world bags, and the quantities and
 * countdowns (in seconds) a room bag can take.
 */
@KeepNotProguard
data class LuckyBagConfigResp(
    val amountInfoList: List<AmountInfo>? = null,
    val amountInfoListOfWorldLuckyBag: List<AmountInfo>? = null,
    val quantityList: List<Int> = emptyList(),
    val countdownSecondList: List<Int> = emptyList(),
)
