/*
 * Handles the reply to verifying an invitation code. anchorInfo is set only when the reply
 * succeeds and carries data. Otherwise the server message is shown if present, else a generic
 * error string. Transport failures also show the generic error.
 */
package com.fensara.live.biz.liv.usercenter

import com.fensara.live.strings.StringsHelper
import com.fensara.live.biz.registration.dialog.AnchorInfoBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.ToastUtils

/**
 * 校验邀请码返回结果回调
 */
class VerificationCodeCallback(private val viewModel: MineViewModel) : Callback<BaseResponse<AnchorInfoBean>>() {

    override fun onError(t: Throwable) {
        ToastUtils.show(StringsHelper.getString("error"))
    }

    override fun onSuccess(t: BaseResponse<AnchorInfoBean>?) {
        if (isSuccess(t) && t?.data != null) {
            viewModel.anchorInfo.value = t.data
        } else if (t?.msg != null) {
            ToastUtils.showToast(t.msg ?: "--")
        } else {
            ToastUtils.show(StringsHelper.getString("error"))
        }
    }
}
