/*
 * Handles the outcome of an anchor login attempt on the login activity. On success it shows a
 * toast, opens the home screen and closes this activity. An error whose data matches the view
 * model's stored error message opens registration instead. Any other error shows a generic toast
 * and logs a login failure. Results with any other code do nothing here.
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

internal fun AnchorLoginActivity.handleLoginResult(result: Result<String>) {
    if (result.code == ResultCode.Successful) {
        ToastUtils.showMessage(StringsHelper.get("login_success"))
        startActivity(Intent(this, HomeActivity::class.java))
        // finish() after startActivity drops the login screen from the back stack, so Back from
        // home does not return here.
        finish()
    } else if (result.code == ResultCode.Error) {
        // Only an exact match against the string form of viewModel.defaultErrorCode (the server's
        // "phone not registered" code) opens registration.
        if (result.data == viewModel.defaultErrorCode.toString()) {
            AnchorLoginActivity.openRegisterActivity(this, false)
        } else {
            ToastUtils.showMessage(StringsHelper.get("error"))

            // The log records the entered phone number and selected country calling code, and it
            // reuses the generic error text as errorMsg rather than result.data.
            LiveLogHelper.getInstance().log(
                LiveLogType.AnchorLoginRegister,
                AnchorLoginRegister(
                    eventName = AnchorLoginRegisterEvent.Login_Fail,
                    userId = viewModel.userIdFlow.value,
                    country = viewModel.countryFlow.value?.code,
                    errorMsg = StringsHelper.get("error")
                )
            )
        }
    }
}
