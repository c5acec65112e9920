/*
 * What a lucky bag can be sent with: the amounts for a room bag and for a world bag, the numbers
 * of shares and the countdowns in seconds before it opens.
 */
package com.fensara.live.biz.lucky_bag

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LuckyBagConfigResp(
    val amountInfoList: List<AmountInfo>? = null,
    val amountInfoListOfWorldLuckyBag: List<AmountInfo>? = null,
    val quantityList: List<Int> = listOf(),
    val countdownSecondList: List<Int> = listOf(),
)
