/*
 * Holds one mutable award level for free gifts; rank may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class FreeGiftAwardLevel(
    var type: Int,
    var awardCredit: Long,
    var start: Int,
    var rank: Int?
)
