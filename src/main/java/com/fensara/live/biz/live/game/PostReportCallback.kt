package com.fensara.live.biz.live.game

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getString

/**
 * Shows the outcome of a report request as a toast.
 */
class PostReportCallback : Callback<Any?>() {
    override fun onSuccess(result: Any?) {
        // A null response ends the callback without any toast.
        val response = result as BaseResponse<*>? ?: return
        val msg = response.msg
        // A missing message is treated like code 0, so the success toast shows only when data
        // is true.
        if (response.code == 0 || msg == null) {
            val data = response.data
            if (data as? Boolean == true) {
                ToastUtils.show(getString("report_success"))
            }
        } else {
            ToastUtils.Companion.showToast(msg)
        }
    }

    /**
     * Request failures are swallowed without a toast.
     */
    override fun onError(t: Throwable) = Unit
}
