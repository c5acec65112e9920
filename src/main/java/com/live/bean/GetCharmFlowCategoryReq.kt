/*
 * Request for charm flow over a time range, where flowType is expected to be one of the
 * companion's live, day or week values.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GetCharmFlowCategoryReq(
    var flowType: String,
    var startTime: Long,
    var endTime: Long
){
    companion object {
        const val TYPE_LIVE = "live"
        const val TYPE_DAY = "day"
        const val TYPE_WEEK = "week"
    }
}
