/*
 * Toggles the login mode: OTP switches to password, and any other type switches to OTP. The
 * previous result and the password field are cleared so nothing carries over.
 */
package com.fensara.live.biz.login.anchor

/**
 * Handles click events for the Switch button (Switching between Password/OTP modes).
 */
internal class ButtonSwitchClickHandler(private val activity: AnchorLoginActivity) : () -> Unit {
    override fun invoke() {
        val model = activity.viewModel
        model.commonResultFlow.value = model.emptyResult
        model.loginTypeFlow.value =
            if (model.loginTypeFlow.value == model.optLoginName) model.pwdLoginName else model.optLoginName
        model.pwdFlow.value = ""
    }
}
