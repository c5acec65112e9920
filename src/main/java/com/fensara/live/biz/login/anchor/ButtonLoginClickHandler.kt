/*
 * Runs the anchor login. It first logs a Login_Click event with the current user id and country
 * code. It then calls the view model's login with country code, user id and password, plus a flag
 * that is true only when the login type equals the password type. The three trailing arguments are
 * always null here.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

/**
 * Handles click events for the Login button.
 */
internal class ButtonLoginClickHandler(private val activity: AnchorLoginActivity) : () -> Unit {
    override fun invoke() {
        LiveLogHelper.instance.log(
            LiveLogType.AnchorLoginRegister,
            AnchorLoginRegister(
                AnchorLoginRegisterEvent.Login_Click,
                userId = activity.viewModel.userIdFlow.value,
                country = activity.viewModel.countryFlow.value?.code
            )
        )
        val model = activity.viewModel
        model.login(
            model.countryFlow.value?.code, model.userIdFlow.value,
            model.pwdFlow.value, model.loginTypeFlow.value == model.pwdLoginName,
            null, null, null
        )
    }
}
