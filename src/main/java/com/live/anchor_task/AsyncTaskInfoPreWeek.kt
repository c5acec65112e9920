/*
 * Requests the anchor task info with the period argument "preWeek", which supplies the previous
 * week's data to the bonus page.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.AnchorTaskInfoResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse

internal suspend fun asyncTaskInfoPreWeek(taskName: String): BaseResponse<AnchorTaskInfoResp?> {
            return LiveApiService.fetchAnchorTaskInfo(taskName, "preWeek")
}
