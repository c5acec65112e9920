/*
 * Publishes the contribution rank entries to rankList. It clears the value to null on errors, on
 * failed responses, or when data or rankData is missing, so observers see either the list or null.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.biz.live.LiveContributeRankDataResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class RankListCallback(
    private val viewModel: DetailV2ViewModel
) : Callback<BaseResponse<LiveContributeRankDataResp>>() {
    override fun onSuccess(result: BaseResponse<LiveContributeRankDataResp>?) {
        viewModel.rankList.value = if (isSuccess(result)
            && result!!.data != null
            && result.data!!.rankData != null) {
            result.data?.rankData
        } else null
    }

    override fun onError(t: Throwable) {
        viewModel.rankList.value = null
    }
}
