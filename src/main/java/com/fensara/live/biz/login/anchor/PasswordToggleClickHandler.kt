/*
 * On click, writes the negation of the current showPassword value into the view model's agreeFlow.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.runtime.State

class PasswordToggleClickHandler(
    private val activity: AnchorLoginActivity,
    private val showPassword: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.agreeFlow.value = !showPassword.value
    }
}
