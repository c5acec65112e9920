/*
 * Handles taps on the password login screen: a listener built with kind 0 validates the form and
 * starts a login, and one built with any other kind only shows the forgot-password notice. Input
 * is read straight from the activity's binding, and the login mode is read from the view model's
 * loginType. The view model's loading flag is shared between taps, so while it is true every later
 * submit tap returns early.
 */
package com.fensara.live.biz.login.pwd

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.viewModelScope
import com.live.logger.ClientEventLog
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.live.popup.common.ConfirmDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.logger.LogType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind selects the behaviour: 0 submits the form, and every other value opens the forgot-password
 * dialog.
 */
class PwdLoginClickListener(private val activity: PwdLoginActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val phone = activity.getBinding().etUserId.text?.trim().toString()
                // The second field depends on the mode: the password box in PASSWORD mode, and the
                // OTP box for every other value, including a null loginType.
                val text = if(activity.viewModel.loginType.value == LoginType.PASSWORD){
                    activity.getBinding().etPwd.text?.trim().toString()
                } else {
                    activity.getBinding().etOtp.text?.trim().toString()
                }

                val countryCode = activity.getBinding().areaCodePicker.selectedCountryCode
                // The checks run in this fixed order, and only the first failing check shows a
                // toast. For example, an empty country code together with an empty phone shows
                // only the area-code toast. The phone format check applies only in OTP mode and
                // runs before the emptiness checks.
                if (countryCode.isNullOrEmpty()) {
                    ToastUtils.showToast(StringsHelper.getString("login_areacode_empty"))
                } else if (activity.viewModel.loginType.value == LoginType.OTP && !activity.viewModel.validatePhoneNumber(countryCode, phone)) {
                    ToastUtils.showToast(StringsHelper.getString("login_phone_number_invalid"))
                } else if (phone.isEmpty()) {
                    ToastUtils.showToast(StringsHelper.getString("login_phone_empty"))
                } else if (text.isEmpty()) {
                    // The OTP code falls into this branch too, so an empty OTP also shows the
                    // password-empty message.
                    ToastUtils.showToast(StringsHelper.getString("login_password_empty"))
                } else {
                    if(activity.viewModel.loginType.value == LoginType.PASSWORD){
                        // The stat is reported before the loading guard, so taps made while a
                        // login is in flight are still counted.
                        StatHelper.getInstance().log(LogType.ClientEvent, ClientEventLog("login", "password"))
                        // The flag is set on the main thread before the coroutine starts, so a
                        // quick second tap returns here instead of launching a second login.
                        if (activity.viewModel.loading) return
                        activity.viewModel.loading = true

                        activity.viewModel.loadingDialog.show()
                        // The login runs on the IO dispatcher in viewModelScope, so it is
                        // cancelled when the view model is cleared.
                        activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // 密码登录
                            activity.viewModel.loginByPwd(phone, text, countryCode)
                        }
                    } else {
                        StatHelper.getInstance().log(LogType.ClientEvent, ClientEventLog("login", "otp"))
                        if (activity.viewModel.loading) return
                        activity.viewModel.loading = true

                        activity.viewModel.loadingDialog.show()
                        // elapsedRealtime is monotonic, so changes to the wall clock do not affect
                        // the stored OTP time.
                        activity.viewModel.lastOtpTime = SystemClock.elapsedRealtime()
                        activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // 验证码登录
                            activity.viewModel.loginByOtp(phone, text, countryCode)
                        }
                    }
                }
            }

            else -> {
                // The confirm dialog is not cancelable-flagged (false) and has an empty callback,
                // so it only informs the user.
                ConfirmDialog(activity, StringsHelper.getString("tip"), StringsHelper.getString("forgot_password_tip"), false, { }).show()
            }
        }
    }
}
