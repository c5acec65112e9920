/*
 * Shows a toast for a report request: the report_success text on code 0, the server's non-empty
 * message on other codes, and the generic error text on failure; a null reply shows nothing.
 */
package com.fensara.live.biz.live.popup

import android.text.TextUtils
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

class ReportCallback : Callback<BaseResponse<*>>() {
    override fun onSuccess(serverResponse: BaseResponse<*>?) {
        serverResponse?.let {
            if (it.code == 0) {
                ToastUtils.showToast(StringsHelper.get("report_success"))
            } else {
                if (!TextUtils.isEmpty(it.msg)) {
                    ToastUtils.showToast(it.msg!!)
                }
            }
        }
    }

    override fun onError(t: Throwable) {
        ToastUtils.showToast(StringsHelper.get("error"))
    }
}
