package com.live.anchor_task

import com.fensara.live.biz.live.AnchorTaskInfoResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse

// Same request as fetchAnchorTaskInfo, but for the previous week.
suspend fun fetchAnchorTaskInfoPreWeek(taskName: String): BaseResponse<AnchorTaskInfoResp> =
    LiveApiService.getAnchorTaskInfo(taskName, "preWeek")
