package com.fensara.live.biz.lucky_bag

import com.fensara.live.biz.live.recharge.UserInfo
import com.galderen.base.annotation.KeepNotProguard

/**
 * One claim of a bag: who got how much, and when.
 */
@KeepNotProguard
data class ReceiveRecordModel(
    val userInfo: UserInfo? = null,
    val amount: Long? = null,
    val receiveTimeText: String? = null,
)
