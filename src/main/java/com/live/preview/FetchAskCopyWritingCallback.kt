/*
 * Turns the ask-copywriting request callback into values for askCopywritingResult. A transport
 * failure gives an Error result. A successful response with data gives Successful, and any other
 * reply (null, unsuccessful, or with empty data) gives Null with no payload.
 */
package com.live.preview

import com.live.bean.LiveAskCopywritingResp
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class FetchAskCopyWritingCallback(private val viewModel: AnchorPreviewViewModel) : Callback<BaseResponse<LiveAskCopywritingResp>>() {

    override fun onFailure(t: Throwable) {
        viewModel.askCopywritingResult.postValue(Result(null, ResultCode.Error))
    }

    override fun onSuccess(resp: BaseResponse<LiveAskCopywritingResp>?) {
        if (isSuccess(resp) && resp?.data != null) {
            viewModel.askCopywritingResult.postValue(Result(resp.data, ResultCode.Successful))
        } else {
            viewModel.askCopywritingResult.postValue(Result(null, ResultCode.Null))
        }
    }
}
