/*
 * Tracks a free gift's counts against a single maxReceivedCount cap, which is shared by both limit
 * checks.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.bean.GiftItemBean

@KeepNotProguard
data class FreeGiftInfo(
    var freeGiftInfo: GiftItemBean,
    val maxReceivedCount: Int,
    var ownedCount: Int,
    val stayDuration: Int,
    var todayReceivedCount: Int
) {
    /**
     * True once ownedCount reaches the cap, e.g. maxReceivedCount 5 and ownedCount 5 gives true.
     */
    fun isCountLimit(): Boolean {
        return ownedCount >= maxReceivedCount
    }

    /**
     * Uses the same cap, applied to today's received count instead of owned count.
     */
    fun isTakeLimit(): Boolean {
        return todayReceivedCount >= maxReceivedCount
    }
}
