/*
 * Models one anchor mission with its time window, reward settings, status and sub-items, where
 * every field is nullable and defaults to null.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorTypeMission(
        var beginTime: Long? = null,
        var desc: String? = null,
        var endTime: Long? = null,
        var id: String? = null,
        var items: List<AnchorMissionItem>? = null,
        var rewardModel: String? = null,
        var rewardType: Int? = null,
        var rewardValue: String? = null,
        var status: Int? = null,
        var taskCode: String? = null,
        var title: String? = null,
        var type: Int? = null,
        var taskTimeLabel: String?=null //任务时间段
) {
    /**
     * Plain Int codes; nothing in this class checks status or type against them, so other values
     * pass through unchanged.
     */
    companion object {
        const val STATUS_PROCESSING = 1
        const val STATUS_FINISH = 2

        const val MISSION_TYPE_PROBATION = 1

    }
}
