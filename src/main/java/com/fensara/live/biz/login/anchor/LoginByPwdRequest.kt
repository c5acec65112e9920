/*
 * Sends the password login call and routes the response. A failure code or a missing or empty user
 * id goes to dispatchError with the three field-state flows and either the server message or the
 * localized "error" fallback. Otherwise handleLoginSuccess receives the response.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun loginByPwdRequest(
    mobile: String, pwd: String, countryCode: String,
    viewModel: AnchorLoginViewModel,
    passwordVerify: MutableStateFlow<Result<String>>,
    account: MutableStateFlow<Result<String>>,
    other: MutableStateFlow<Result<String>>
) {
    val response = LiveApiService.loginByPassword(mobile, pwd, countryCode)
    val accountInfo: AccountInfo? = response.data
    val userInfo: UserInfo? = accountInfo?.userInfo
    val uuid: String? = userInfo?.userId
    // Exceptions from the call are not caught here, so they skip dispatchError entirely.
    if (!response.isSuccess || uuid.isNullOrEmpty()) {
        val msg = response.msg ?: StringsHelper.getString("error")
        viewModel.dispatchError(
            errorCode = response.code,
            errorMsg = msg,
            codeErrorFlow = passwordVerify,
            areaCodePhoneErrorFlow = account,
            statusErrorFlow = other
        )
    } else {
        viewModel.handleLoginSuccess(response)
    }
}
