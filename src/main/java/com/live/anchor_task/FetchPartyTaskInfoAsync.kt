/*
 * Fetches anchor task info for the given type, passing null as the second argument, and returns
 * the BaseResponse unchanged.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.AnchorTaskInfoResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse

internal suspend fun AnchorTaskVM.fetchPartyTaskInfoAsync(type: String): BaseResponse<AnchorTaskInfoResp> {
    return LiveApiService.fetchAnchorTaskInfo(type, null)
}
