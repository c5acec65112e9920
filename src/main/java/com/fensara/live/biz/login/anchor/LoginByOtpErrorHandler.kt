/*
 * Logs a failed OTP login. It first records a login-failure register event with the current user
 * id, country code and exception message. It then records a failure trace with the time elapsed
 * since loginByOtpRequest stored its start time in the view model, so that request must run
 * first.
 */
package com.fensara.live.biz.login.anchor

import android.os.SystemClock
import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LoginTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.utils.LiveStrategyModel

internal class LoginByOtpErrorHandler(private val viewModel: AnchorLoginViewModel) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        LiveLogHelper.getInstance().logRegister(
            LiveLogType.AnchorLoginRegister,
            AnchorLoginRegister(
                AnchorLoginRegisterEvent.Login_Fail,
                viewModel.userIdFlow.value,
                viewModel.countryFlow.value?.code,
                errorMsg = it.message
            )
        )

        // Elapsed time since the OTP request was started
        val loginEndTime = SystemClock.elapsedRealtime()
        // With no stored start time the fallback of 0 makes loginTime the whole elapsedRealtime
        // since boot, e.g. 500000 ms, instead of a request duration.
        val loginTime = loginEndTime - (viewModel.loginStartTime ?: 0L)

        LiveLogHelper.getInstance()
            .logTrace(TraceLogType.LoginFailed, LoginTraceLog(-100, it.message, loginTime, "opt"))
    }
}
