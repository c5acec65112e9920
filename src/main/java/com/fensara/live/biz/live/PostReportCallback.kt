package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper.getString
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.ToastUtils

/**用户主动举报回调*/
class PostReportCallback : Callback<Any>() {
    /**
     * An error code with a message shows that message. A non-zero code without a message falls
     * through to the data check. There only data true shows the success toast; null data shows
     * nothing.
     */
    override fun onSuccess(data: Any?) {
        val response = data as BaseResponse<*>?
        if (response != null) {
            if (response.code != 0 && response.msg != null) {
                ToastUtils.showToast(response.msg!!)
            } else {
                if (response.data == true) {
                    ToastUtils.showToast(getString(StringKey.report_success))
                }
            }
        }
    }

    /**
     * Failures are silent.
     */
    override fun onError(t: Throwable) {
    }
}
