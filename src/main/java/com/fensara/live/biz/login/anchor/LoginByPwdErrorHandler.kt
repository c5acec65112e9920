/*
 * Logs a failed password login. It records a login-failure register event with the current user
 * id, country code and exception message, then logs code -104 with that message.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

internal class LoginByPwdErrorHandler(private val viewModel: AnchorLoginViewModel) : (Exception) -> Unit {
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
        LiveLogHelper.getInstance()
            .logLoginError(-104, it.message)
    }
}
