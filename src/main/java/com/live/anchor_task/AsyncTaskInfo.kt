/*
 * Requests the anchor task info for the current period by passing null as the period argument.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.AnchorTaskInfoResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse

internal suspend fun asyncTaskInfo(taskName: String): BaseResponse<AnchorTaskInfoResp?> {
        return LiveApiService.fetchAnchorTaskInfo(taskName, null)
}
