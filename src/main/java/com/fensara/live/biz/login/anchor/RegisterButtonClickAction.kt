/*
 * Checks the registration form in a fixed order when the register button is pressed. The first
 * failing check writes an error Result into one of the view model's error states and returns, so
 * only one error is raised per press. register() runs only when every check passes. Note that
 * referralCodeState is reported under the password messages, and errors land in nameErrorState,
 * passwordErrorState and codeErrorState as written.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper

internal class RegisterButtonClickAction(
    private val activity: RegisterAnchorActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.viewModel.selectedCountryState.value == null) {
            activity.viewModel.updateErrorStates(
                activity.viewModel.mobileErrorState,
                Result(StringsHelper.getString("please_select_a_country"), ResultCode.Error)
            )
            return
        }
        if (activity.viewModel.mobileState.value.isEmpty()) {
            activity.viewModel.updateErrorStates(
                activity.viewModel.mobileErrorState,
                Result(StringsHelper.getString("login_phone_empty"), ResultCode.Error)
            )
            return
        }
        // The null case already returned at the country check above, so the !! here is reached
        // only with a selected country.
        val countryCode = activity.viewModel.selectedCountryState.value!!.code
        val phone = activity.viewModel.mobileState.value
        if (activity.viewModel.otpCodeState.value.isEmpty()) {
            activity.viewModel.updateErrorStates(
                activity.viewModel.otpErrorState,
                Result(StringsHelper.getString("please_enter_the_otp_code"), ResultCode.Error)
            )
            return
        }
        if (activity.viewModel.referralCodeState.value.isEmpty()) {
            activity.viewModel.updateErrorStates(
                activity.viewModel.nameErrorState,
                Result(StringsHelper.getString("please_enter_your_login_password"), ResultCode.Error)
            )
            return
        }
        if (activity.viewModel.nameState.value.isEmpty()) {
            activity.viewModel.updateErrorStates(
                activity.viewModel.passwordErrorState,
                Result(StringsHelper.getString("please_enter_your_login_password"), ResultCode.Error)
            )
            return
        }
        // The length check comes after both emptiness checks, so an empty field gets the "please
        // enter" message instead. For example, "12345" is non-empty but has length 5, so it fails
        // here with the 6-digit message.
        if (activity.viewModel.referralCodeState.value.length < 6) {
            activity.viewModel.updateErrorStates(
                activity.viewModel.nameErrorState,
                Result(StringsHelper.getString("enter_a_minimum_of_6_digits"), ResultCode.Error)
            )
            return
        }
        // This is an exact string comparison, reached only when both values are non-empty and
        // referralCodeState has at least 6 characters. For example, "123456" against "123465"
        // gives the inconsistent-password error on passwordErrorState.
        if (activity.viewModel.referralCodeState.value != activity.viewModel.nameState.value) {
            activity.viewModel.updateErrorStates(
                activity.viewModel.passwordErrorState,
                Result(StringsHelper.getString("the_passwords_entered_twice_are_inconsistent"), ResultCode.Error)
            )
            return
        }
        // The gender check runs last, so its error appears only after every text field has passed.
        if (activity.viewModel.registerTypeState.value == null) {
            activity.viewModel.updateErrorStates(
                activity.viewModel.codeErrorState,
                Result(StringsHelper.getString("please_select_gender"), ResultCode.Error)
            )
            return
        }
        activity.viewModel.register()
    }
}
