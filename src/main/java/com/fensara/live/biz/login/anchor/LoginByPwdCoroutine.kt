/*
 * Runs the password login request inside LoadingTask.runTask with this view model. The three
 * caller-owned state flows pass straight through. Exceptions go to LoginByPwdErrorHandler, which
 * logs the failure but leaves those flows untouched.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun AnchorLoginViewModel.loginByPwdCoroutine(
    mobile: String,
    pwd: String,
    countryCode: String,
    passwordVerify: MutableStateFlow<Result<String>>,
    account: MutableStateFlow<Result<String>>,
    other: MutableStateFlow<Result<String>>
) {
    LoadingTask.runTask(
        onError = LoginByPwdErrorHandler(this)
    ) {
        loginByPwdRequest(
            mobile = mobile,
            pwd = pwd,
            countryCode = countryCode,
            viewModel = this,
            passwordVerify = passwordVerify,
            account = account,
            other = other,
        )
    }
}
