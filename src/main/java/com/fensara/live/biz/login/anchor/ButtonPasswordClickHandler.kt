/*
 * Opens the register screen through AnchorLoginActivity.openRegisterActivity, always passing true.
 */
package com.fensara.live.biz.login.anchor

/**
 * Handles click events that open the register screen.
 */
internal class ButtonPasswordClickHandler(private val activity: AnchorLoginActivity) :
    () -> Unit {
    override fun invoke() {
        AnchorLoginActivity.openRegisterActivity(activity, true)
    }
}
