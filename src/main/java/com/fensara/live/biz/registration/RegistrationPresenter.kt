/*
 * Drives the registration screen's save flow. It reads nickname, gender, birthday, country and
 * invite code from RegistrationView into a BasicInfoRequest and shows a LoadingDialog. With an
 * invite code, VerificationInviteCodeCallback takes over and may later call save; without one,
 * save runs at once. save chains three asynchronous calls (basic info, avatar upload, account
 * refresh), each started only from the previous success, and ends in navigateToHome. The avatar
 * getter and showBirthdayOption read the same view state that the save uses.
 */
package com.fensara.live.biz.registration

import android.content.Intent
import android.text.TextUtils
import androidx.core.view.inputmethod.InputMethodCallbacks
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.utils.ToastUtils

class RegistrationPresenter(
    val activity: RegistrationActivity,
    val view: RegistrationView
) : Presenter {

    // An uploaded avatar takes precedence over the selected default avatar
    val avatar: String?
        get() {
            // Returns the uploaded URL when it is non-empty. Otherwise it returns the path of the
            // first adapter avatar flagged selected, or an empty string when none is selected.
            if (!TextUtils.isEmpty(view.uploadedAvatarUrl)) {
                return view.uploadedAvatarUrl
            }
            for (avatarBean in view.mAdapter.avatars) {
                if (avatarBean.selected) {
                    return avatarBean.path
                }
            }
            return ""
        }

    fun navigateToHome() {
        // Runs from network callbacks that can arrive after the screen is gone, so nothing is
        // started from a finishing or destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) return
        val main = Intent(activity, HomeActivity::class.java)
        val currentAccount = AccountModel.currentAccount
        // Without a current account the flag defaults to false.
        main.putExtra("need_show_first_launch", currentAccount?.isFirstRegister ?: false)
        activity.startActivity(main)
        // Finishing removes the registration screen, so Back from home does not return to it.
        activity.finish()
    }

    /**
     * Saves the chosen nickname, gender, birthday and avatar. An invite code is checked first;
     * VerificationInviteCodeCallback then asks the user to confirm the host and binds the code
     * before the save.
     */
    fun saveBasicInfo() {
        // A missing or blank code becomes empty and so skips invite verification below.
        val inviteCode = view.mBinding.etInviteCode.text?.toString()?.trim().orEmpty()
        // Locale.US keeps the pattern's digits ASCII whatever the device locale, so 5 March 2000
        // becomes 2000-03-05.
        val request = BasicInfoRequest(
            birthday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(view.birthday),
            gender = view.gender,
            invitationCode = inviteCode
        )
        // Country and nickname are set only when present, so an absent country or a blank nickname
        // leaves the request's own values.
        view.userInfo?.country?.let { request.country = it }
        val nickname = view.mBinding.nickName.text?.toString()?.trim()
        if (!nickname.isNullOrEmpty()) {
            request.nickname = nickname
        }
        val dialog = LoadingDialog(activity)
        // The same dialog is passed along and is dismissed by whichever callback ends the flow.
        dialog.showDialog()
        if (inviteCode.isNotEmpty()) {
            LiveApiService.verificationInvitationCode(
                inviteCode, VerificationInviteCodeCallback(dialog, this, inviteCode, request)
            )
        } else {
            save(dialog, request)
        }
    }

    /**
     * Saves the basic info, then the avatar, refreshes the account and goes home.
     */
    fun save(dialog: LoadingDialog, basicInfoRequest: BasicInfoRequest) {
        ApiService.saveBasicInfo(basicInfoRequest, object :
            Callback<BaseResponse<Boolean?>?>() {
            override fun onSuccess(response: BaseResponse<Boolean?>?) {
                // The spinner closes here, before the avatar upload and refresh run, so those
                // later steps show no progress.
                if (dialog.isShowing) {
                    dialog.dismissDialog()
                }
                // Only code 0 with data true counts as saved; anything else shows the server
                // message, if there is one.
                if (response != null && response.code == 0 && response.data != null
                    && (response.data as Boolean)
                ) {
                    // The avatar is sent only after the basic info is accepted. A failure after
                    // this point leaves the basic info saved and shows only a toast.
                    val path = avatar!!
                    ApiService.updateAvatar(path, object :
                        Callback<BaseResponse<UpdateMediaResult>>() {
                        override fun onSuccess(responseRet: BaseResponse<UpdateMediaResult>?) {
                            AccountModel.refreshUserInfo(false, object :
                                Callback<AccountInfo>() {
                                // Home opens only after the account refresh succeeds; a refresh
                                // error keeps the user on this screen with a toast.
                                override fun onSuccess(info: AccountInfo?) {
                                    showToast("Successfull")
                                    navigateToHome()
                                }

                                override fun onError(throwable: Throwable) {
                                    showToast(throwable.localizedMessage)
                                }
                            })
                        }

                        override fun onError(throwable: Throwable) {
                            showToast(throwable.localizedMessage)
                        }
                    }, null)
                } else {
                    showToast(response?.msg)
                }
            }

            override fun onError(throwable: Throwable) {
                if (dialog.isShowing) {
                    dialog.dismissDialog()
                }
                showToast(throwable.localizedMessage)
            }
        })
    }

    /**
     * Opens the date wheels; the picked date becomes the birthday (InputMethodCallbacks).
     */
    fun showBirthdayOption() {
        // The wheels start at the birthday currently held by the view.
        val selected = Calendar.getInstance()
        selected.time = view.birthday
        // The flags show the year, month and day wheels and hide the hour, minute and second
        // wheels.
        TimePickerBuilder(activity, InputMethodCallbacks(this, 9))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setDate(selected)
            .setSubmitText(StringsHelper.get("confirm"))
            .setCancelText(StringsHelper.get("cancel"))
            .build()
            .show()
    }

    fun showToast(message: String?) {
        // Null messages, such as a throwable with no localized message, produce no toast.
        if (message != null) ToastUtils.show(message)
    }
}
