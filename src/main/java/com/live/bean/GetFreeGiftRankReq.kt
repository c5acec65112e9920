/*
 * Request for one page of an anchor's free-gift ranking, with the period named by a cycleType
 * string.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GetFreeGiftRankReq(
    val anchorUserId: Long,
    val cycleType: String,
    val page: Int
) {
    /**
     * Values for cycleType.
     */
    companion object {
        const val CYCLE_TYPE_WEEK = "current_week"
        const val CYCLE_TYPE_WEEK_LAST = "last_week"
        const val CYCLE_TYPE_MONTH = "current_month"
    }
}
