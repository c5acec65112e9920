/*
 * Turns an optional callback into a response handler that passes each activity rank history
 * response unchanged to onSuccess; null callbacks ignore it.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

private class ActivityRankHistorySuccessHandler(
    private val callback: Callback<BaseResponse<ActivityRankHistoryDataResp>>?
) : Function1<BaseResponse<ActivityRankHistoryDataResp>, Unit> {
    override operator fun invoke(response: BaseResponse<ActivityRankHistoryDataResp>) {
        callback?.onSuccess(response)
    }
}
