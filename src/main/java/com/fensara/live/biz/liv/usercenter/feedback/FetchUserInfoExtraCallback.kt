/*
 * Converts the user-info network callback into userInfoResult. A failure or an unsuccessful
 * response writes an Error result with an empty id, and a good response writes the user's id with
 * Successful.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class FetchUserInfoExtraCallback(val viewModel: ReportViewModel) :
    Callback<BaseResponse<UserInfoExtra>>() {

    override fun onError(t: Throwable) {
        viewModel.userInfoResult.value = Result("", ResultCode.Error)
    }

    override fun onSuccess(data: BaseResponse<UserInfoExtra>?) {
        // Success needs a non-null response, code 0 and non-null data.
        if (data != null && data.code == 0 && data.data != null) {
            // sid is preferred, and uid is used only when sid is null; the id is null if both are.
            val id = data.data?.sid ?: data.data?.uid
            viewModel.userInfoResult.value = Result(id, ResultCode.Successful)
        } else {
            viewModel.userInfoResult.value = Result("", ResultCode.Error)
        }
    }
}
