/*
 * Data holder for one wheel category's nullable, mutable list of LiveDrawPrizeMsg entries.
 */
package com.fensara.live.biz.live

@com.galderen.base.annotation.KeepNotProguard
data class WheelPrizeCategory(
        var prizeList: MutableList<LiveDrawPrizeMsg>?
)
