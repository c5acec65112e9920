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

class FetchUserInfoExtraCallback(viewModel: ReportViewModel) : Callback() {
    val viewModel: ReportViewModel

    init {
        this.viewModel = viewModel
    }

    override fun onFailure(t: Throwable) {
        viewModel.userInfoResult.value = Result("", ResultCode.Error)
    }

    override fun onSuccess(data: Any?) {
        // Success needs a non-null response, code 0 and non-null data; a null data argument also
        // takes the Error branch.
        val resp = data as BaseResponse<UserInfoExtra?>?
        if (resp != null && resp.code == 0 && resp.data != null) {
            // sid is preferred, and uid is used only when sid is null; the id is null if both are.
            val id = resp.data?.sid ?: resp.data?.uid
            viewModel.userInfoResult.value = Result(id, ResultCode.Successful)
        } else {
            viewModel.userInfoResult.value = Result("", ResultCode.Error)
        }
    }
}
