/*
 * Handles an OTP-flow exception by showing its message on the common result flow, which clears the
 * phone and password results, and then stopping the countdown interval.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode

internal class OtpErrorHandler(private val model: AnchorLoginViewModel) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        model.setResult(
            model.commonResultFlow,
            Result(error.message ?: error.toString(), ResultCode.Error)
        )
        model.disposeInterval()
    }
}
