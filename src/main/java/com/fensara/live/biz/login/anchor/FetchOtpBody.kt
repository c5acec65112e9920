/*
 * Requests an OTP while making sure CSInfo is cached in csInfoFlow. Both requests run in
 * viewModelScope. If CSInfo has to be fetched and that fails or returns no data, the pending OTP
 * request is cancelled. On OTP success with data, updateOtpCode runs, and when SMS is not selected
 * the cached url is opened.
 */
package com.fensara.live.biz.login.anchor

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.fensara.live.App
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 发送验证码请求
 * @param selectSMS 是否选择短信渠道；为 false 时会额外打开客服链接
 */
internal suspend fun AnchorLoginViewModel.fetchOtpBody(
    selectSMS: Boolean,
    mobile: String,
    areaCode: String
) {
    // Started before the CSInfo check so both requests overlap; the early-return paths below
    // cancel it.
    val otpDeferred = viewModelScope.async { otpTask( mobileValue = mobile, areaCodeStrValue = areaCode, selectSMSValue = selectSMS) }
    val csInfo = csInfoFlow.value
    // Fetched only when nothing is cached, so later calls reuse the stored value.
    if (csInfo == null) {
        val csInfoResponseDeferred = viewModelScope.async { csInfoTask() }
        val csInfoResponse = csInfoResponseDeferred.await()
        if (csInfoResponse.isSuccess()) {
            val csInfoResponseData = csInfoResponse.data
            // A successful response without data counts as failure, but no error is posted.
            if (csInfoResponseData == null) {
                otpDeferred.cancel()
                disposeInterval()
                return
            } else {
                (csInfoFlow as MutableStateFlow<CSInfo?>).value = csInfoResponseData
            }
        } else {
            // An error is posted only when a message is present.
            csInfoResponse.msg?.let { postError(csInfoResponse.code, it) }
            otpDeferred.cancel()
            disposeInterval()
            return
        }
    }
    val otpResponse = otpDeferred.await()
    if (otpResponse.isSuccess()) {
        // A success without data falls through to disposeInterval.
        if (otpResponse?.data != null) {
            viewModelScope.launch { updateOtpCode(otpResponse) }
            if (!selectSMS) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Exceptions from parsing or launching are only logged, so the OTP result
                    // still stands.
                    intent.data = Uri.parse(csInfoFlow.value?.url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    App.currentActivity()?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Returning here skips disposeInterval on success.
            return
        }
    } else if (otpResponse != null) {
        otpResponse.msg?.let { postError(otpResponse.code, it) }
    }
    // Reached on every failed OTP path, including a null response.
    disposeInterval()
}
