/*
 * The current user's own claim of a lucky bag, if any.
 */
package com.fensara.live.biz.lucky_bag

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LuckyBagReceiveInfo(
    val receiveRecord: ReceiveRecordModel? = null,
)
