package com.fensara.live.biz.registration

import android.content.Intent
import android.text.TextUtils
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
            if (!TextUtils.isEmpty(view.uploadedAvatarUrl)) {
                return view.uploadedAvatarUrl
            }
            for (avatarBean in view.mAdapter.avatars) {
                if (avatarBean.selected) {
                    return avatarBean.path
                }
            }
            // Neither an uploaded URL nor a selected default avatar exists, so an empty string is
            // returned rather than null.
            return ""
        }

    fun navigateToHome() {
        // Skipped once the activity is finishing or destroyed, since a late network callback could
        // otherwise start HomeActivity from a dead screen.
        if (activity.isFinishing || activity.isDestroyed) return
        val main = Intent(activity, HomeActivity::class.java)
        val currentAccount = AccountModel.currentAccount
        // Defaults to false when no current account is loaded.
        main.putExtra("need_show_first_launch", currentAccount?.isFirstRegister ?: false)
        activity.startActivity(main)
        activity.finish()
    }

    fun showToast(message: String?) {
        if (message != null) ToastUtils.show(message)
    }
}
