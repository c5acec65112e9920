/*
 * Requests the host-center tab list and reports the outcome once on eventFlow, as a Result tagged
 * Error, Null or Successful.
 */
package com.live.anchor_task

import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.HostCenterTabResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.launch

fun AnchorTaskVM.fetchTabList() {
    viewModelScope.launch {
        val result = LiveApiService.getHostCenterTabList()
        // A transport-level failure carries no response, so data is null and the message is the
        // generic localized error string.
        if (result.isFailure) {
            eventFlow.emit(Result<BaseResponse<HostCenterTabResp>>(data = null, code = ResultCode.Error, msg = StringsHelper.getString("error")))
            return@launch
        }
        // This cannot throw, because the failure case has already returned.
        val data = result.getOrThrow()
        if (data.isSuccessful() && data.data != null) {
            // A successful response with a null or empty tab list is reported as Null and still
            // carries the response.
            if (data.data?.tabList.isNullOrEmpty()) {
                eventFlow.emit(
                    Result<BaseResponse<HostCenterTabResp>>(
                        data = data, code = ResultCode.Null, msg = StringsHelper.getString("empty_data")
                    )
                )
            } else {
                eventFlow.emit(
                    Result<BaseResponse<HostCenterTabResp>>(
                        data = data, code = ResultCode.Successful, msg = null
                    )
                )
            }
        } else {
            // An unsuccessful response, or one without data, ends here with the message taken from
            // the response itself.
            eventFlow.emit(
                Result<BaseResponse<HostCenterTabResp>>(
                    data = data, code = ResultCode.Error, msg = data.errorMessage()
                )
            )
        }
    }
}
