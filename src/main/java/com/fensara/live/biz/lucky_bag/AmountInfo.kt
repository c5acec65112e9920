package com.fensara.live.biz.lucky_bag

import com.galderen.base.annotation.KeepNotProguard

/**
 * One amount a bag can be sent with, and the handling fee taken from it, both as decimal text.
 */
@KeepNotProguard
data class AmountInfo(val amount: String? = null, val handlingFee: String? = null)
