/*
 * Takes the free-gift info request result and hands it to the activity's pattern view model.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.pattern.viewmodel.UserLivePatternViewModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class FetchFreeGiftInfoCallback(private val activity: LiveRoomActivity) : Callback<BaseResponse<FreeGiftInfo>>() {

    override fun onError(t: Throwable) {
        val patternViewModel: UserLivePatternViewModel? = activity.patternViewModel
        // A failed request passes null to the view model; if the activity has no pattern view
        // model, nothing happens.
        patternViewModel?.setFreeGiftInfo(null)
    }

    override fun onSuccess(response: BaseResponse<FreeGiftInfo>?) {
        if (response.isSuccess()) {
            // A successful response with no data leaves the current free-gift info as it is.
            if (response!!.data == null) {
                return
            }
            activity.patternViewModel?.setFreeGiftInfo(response.data!!)
        }
    }

}
