/*
 * Requests the invite URL, choosing the pageFlag by whether LiveStrategyModel is enabled, and
 * returns the BaseResponse unchecked for the caller to handle.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.fensara.live.biz.live.InviteUrl
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.network.BaseResponse

internal suspend fun requestInviteLink(): BaseResponse<InviteUrl> {
    val pageFlag = if (LiveStrategyModel.isStrategyEnabled()) {
        "5"
    } else {
        "4"
    }
    return LiveApiService.getInviteUrl(pageFlag = pageFlag)
}
