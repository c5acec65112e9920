/*
 * Handles the reply to a report: failure shows a generic error toast, a nonzero code shows the
 * server's msg when it is not empty, and code 0 shows a success toast.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import android.text.TextUtils
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

internal class ReportResultCallback : Callback<Any>() {
    override fun onFailure(t: Throwable) {
        ToastUtils.showMessage(StringsHelper.getString("error"))
    }

    override fun onSuccess(data: Any?) {
        // A null response produces no toast at all.
        val response = data as BaseResponse<*>?
        if (response != null) {
            if (response.code != 0) {
                if (!TextUtils.isEmpty(response.msg)) {
                    ToastUtils.showMessage(response.msg!!)
                }
            } else {
                ToastUtils.showMessage(StringsHelper.getString("report_success"))
            }
        }
    }
}
