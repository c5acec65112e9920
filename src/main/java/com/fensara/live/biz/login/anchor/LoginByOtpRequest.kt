/*
 * Sends the OTP verification call and routes the response to the view model. A success with a
 * non-empty user id goes to handleLoginSuccess. A code equal to defaultErrorCode is emitted on
 * loginEventFlow as an error Result. Anything else goes to postError. Exceptions are not caught
 * here.
 */
package com.fensara.live.biz.login.anchor

import android.os.SystemClock
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess

internal suspend fun loginByOtpRequest(
    mobile: String,
    otp: String,
    areaCodeStr: String,
    viewModel: AnchorLoginViewModel,
) {
    // Start time is read back by the failure handler to report the login duration
    viewModel.loginStartTime = SystemClock.elapsedRealtime()
    val response = LiveApiService.verifyOtp(mobile, otp, areaCodeStr)
    val accountInfo: AccountInfo? = response.data
    val userInfo: UserInfo? = accountInfo?.userInfo
    val uuid = userInfo?.userId
    // A success code alone is not enough: a missing or empty user id falls through to the error
    // branches.
    if (response.isSuccess && !uuid.isNullOrEmpty()) {
        viewModel.handleLoginSuccess(response)
    } else if (response.code == viewModel.defaultErrorCode) {
        viewModel.loginEventFlow.emit(Result(viewModel.defaultErrorCode.toString(), ResultCode.Error))
    } else {
        // A null server message falls back to the localized "error" string.
        viewModel.postError(response.code, response.msg ?: StringsHelper.getString("error"))
    }
}
