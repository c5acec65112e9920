/*
 * Runs fetchOtpBody inside LoadingTask.runTask, passing an OtpErrorHandler bound to this view
 * model as its onError handler.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.utils.LoadingTask

/**
 * @param selectSMS 是否选择短信渠道
 */
internal suspend fun AnchorLoginViewModel.fetchOtpOuter(
    selectSMS: Boolean,
    mobile: String,
    areaCode: String
) {
    LoadingTask.runTask(onError = OtpErrorHandler(this)) {
        fetchOtpBody(
            selectSMS,
            mobile = mobile,
            areaCode = areaCode
        )
    }
}
