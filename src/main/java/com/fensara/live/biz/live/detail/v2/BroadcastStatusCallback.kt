/*
 * Publishes one broadcast status to the view model's broadcastStatus, or null when the request did
 * not succeed.
 */
package com.fensara.live.biz.live.detail.v2

import com.fensara.live.biz.live.BroadcastLiveStatus
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class BroadcastStatusCallback(
    private val viewModel: DetailV2ViewModel
) : Callback<BaseResponse<List<BroadcastLiveStatus>>>() {
    override fun onSuccess(response: BaseResponse<List<BroadcastLiveStatus>>?) {
        if (isSuccess(response)) {
            // Only the first entry is kept, so an empty or missing list also yields null.
            viewModel.broadcastStatus.value = response?.data?.firstOrNull()
        } else {
            viewModel.broadcastStatus.value = null
        }
    }
}
