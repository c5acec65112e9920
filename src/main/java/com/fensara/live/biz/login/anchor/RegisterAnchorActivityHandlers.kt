/*
 * Extension handlers on RegisterAnchorActivity react to two results. A true boolean result re-runs
 * login with values from the activity's viewModel flows, or shows a RestartDialog, depending on
 * pageType. A registration result opens HomeActivity, logs and finishes on success, or shows an
 * error message.
 */
package com.fensara.live.biz.login.anchor

import android.content.Intent
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

internal fun RegisterAnchorActivity.onBooleanResult(granted: Boolean?) {
    // Null and false both stop here, so only an exact true continues.
    if (granted != true) return
    // Any pageType other than exactly "Login" goes to the dialog branch. From the login screen the
    // new account signs in at once with the number and password just registered; errors show on
    // this screen's fields.
    if (viewModel.pageTypeState.value == "Login") {
        loginViewModel.login(
            viewModel.selectedCountryState.value?.code,
            viewModel.mobileState.value,
            viewModel.passwordState.value,
            true,
            viewModel.generalErrorState,
            viewModel.mobileErrorState,
            viewModel.passwordErrorState
        )
    } else {
        RestartDialog().show(supportFragmentManager, "RestartDialog")
    }
}

internal fun RegisterAnchorActivity.onRegisterResult(result: Result<String>) {
    if (result.code == ResultCode.Successful) {
        ToastUtils.show(StringsHelper.getString("login_success"))
        startActivity(Intent(this, HomeActivity::class.java))
        LiveLogHelper.getInstance().log(
            LiveLogType.AnchorLoginRegister, AnchorLoginRegister(
                eventName = AnchorLoginRegisterEvent.Register_Successful,
                userId = viewModel.mobileState.value,
                country = viewModel.selectedCountryState.value?.code
            )
        )
        // finish() runs last, after HomeActivity is started and the event is logged.
        finish()
    } else if (result.code == ResultCode.Error) {
        // Result codes other than Successful and Error get no response at all.
        ToastUtils.show(StringsHelper.getString("error"))
    }
}
