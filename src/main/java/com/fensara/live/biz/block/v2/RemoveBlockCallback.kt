/*
 * Maps the unblock request's outcome to a Boolean on unblockResult, which the activity observes.
 */
package com.fensara.live.biz.block.v2

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class RemoveBlockCallback(private val viewModel: BlockedListV2ViewModel) :
    Callback<BaseResponse<Boolean?>?>() {

    override fun onSuccess(data: BaseResponse<Boolean?>?) {
        // The response's own isSuccess check decides the outcome; a network error below always
        // posts false.
        viewModel.unblockResult.value = data.isSuccess()
    }

    override fun onError(throwable: Throwable) {
        viewModel.unblockResult.value = false
    }

}
