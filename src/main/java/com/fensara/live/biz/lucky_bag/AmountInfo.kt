/*
 * One amount a lucky bag can be sent with.
 */
package com.fensara.live.biz.lucky_bag

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AmountInfo(
    val amount: String? = null,
)
