/*
 * Event payload naming a ranking type. The companion constants give the live value and the 1V1
 * value.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class RankTypeEventLog(rank_type: String = "") : BaseEventData() {
    companion object {
        const val TYPE_LIVE = "live_rank"
        const val TYPE_1V1 = "1V1_rank"
    }

    var rank_type: String = rank_type
}
