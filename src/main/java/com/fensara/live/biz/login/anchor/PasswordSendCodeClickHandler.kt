/*
 * Requests an OTP for the entered phone number when tapped. It validates the country code first
 * and then the phone number before launching fetchOtp. Validation failures are reported through
 * phoneResultFlow instead of sending anything.
 */
package com.fensara.live.biz.login.anchor

import androidx.lifecycle.viewModelScope
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import kotlinx.coroutines.launch

/**
 * Handles click events for the Send OTP button in Password login.
 */
internal class PasswordSendCodeClickHandler(private val activity: AnchorLoginActivity) : () -> Unit {
    override fun invoke() {
        val model = activity.viewModel
        // Any countdownFlow value other than model.action makes the tap a no-op, so taps during a
        // running countdown send no request.
        if (model.countdownFlow.value == model.action) {
            val code = model.countryFlow.value?.code
            if (code == null) {
                model.setResult(model.phoneResultFlow, Result(StringsHelper.getString("login_areacode_empty"), ResultCode.Error))
            } else {
                val phone = model.userIdFlow.value
                if (phone.isNotEmpty()) {
                    // The request runs in viewModelScope, so it is tied to the view model's
                    // lifetime rather than to the click.
                    model.viewModelScope.launch {
                        model.runFetchOtp(phone, code)
                    }
                } else {
                    model.setResult(model.phoneResultFlow, Result(StringsHelper.getString("login_phone_number_invalid"), ResultCode.Error))
                }
            }
        }
    }
}
