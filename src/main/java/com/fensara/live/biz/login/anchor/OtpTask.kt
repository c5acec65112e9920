/*
 * Turns the callback-based sendOtp call into a suspending call that returns its response, which
 * may be null.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.login.OtpResult
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.awaitCallback

internal suspend fun otpTask(
    mobileValue: String,
    areaCodeStrValue: String,
    selectSMSValue: Boolean
): BaseResponse<OtpResult>? {
    return awaitCallback<BaseResponse<OtpResult>> {
        // The callback supplied by awaitCallback is passed as sendOtp's last argument.
        LiveApiService.sendOtp(mobileValue, areaCodeStrValue, 1, selectSMSValue, it)
    }
}
