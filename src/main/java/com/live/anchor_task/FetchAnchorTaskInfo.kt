/*
 * Fetches anchor task info for the named task, passing null where the previous-week request passes
 * "preWeek".
 */
package com.live.anchor_task

import com.fensara.live.biz.live.AnchorTaskInfoResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse

suspend fun fetchAnchorTaskInfo(taskName: String): BaseResponse<AnchorTaskInfoResp> =
    LiveApiService.getAnchorTaskInfo(taskName, null)
