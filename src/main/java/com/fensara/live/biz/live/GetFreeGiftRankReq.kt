/*
 * Request for one page of an anchor's free gift ranking; the companion constants give the
 * cycleType strings for current week, last week and current month.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GetFreeGiftRankReq(val anchorUserId: Long,
                              val cycleType: String,
                              val page: Int) {
    companion object {
        const val CYCLE_TYPE_WEEK = "current_week"
        const val CYCLE_TYPE_WEEK_LAST = "last_week"
        const val CYCLE_TYPE_MONTH = "current_month"
    }
}
