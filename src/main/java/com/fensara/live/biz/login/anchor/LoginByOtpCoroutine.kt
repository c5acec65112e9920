/*
 * Runs the OTP login request inside LoadingTask.runTask with this view model, handing any thrown
 * exception to LoginByOtpErrorHandler.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.utils.LoadingTask

internal suspend fun AnchorLoginViewModel.loginByOtpCoroutine(mobile: String, otp: String, areaCodeStr: String) {
    LoadingTask.runTask(
        onError = LoginByOtpErrorHandler(this)
    ) {
        loginByOtpRequest(
            mobile = mobile,
            otp = otp,
            areaCodeStr = areaCodeStr,
            viewModel = this
        )
    }
}
