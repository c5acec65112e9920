/*
 * Opens profile editing from the warning dialog. A logged-in session starts the editor activity
 * with isEdit set, and otherwise the app navigates to the anchor profile route.
 */
package com.live.preview

import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.live.profile_edit.MpkLiveProfileEditActivity
import com.fensara.live.biz.account.AccountModel

internal class AnchorPreviewFragmentProfileEditAction3(
    private val dialog: InappropriateWarningDialog
) : () -> Unit {
    override fun invoke() {
        when (AccountModel.isLoggedIn()) {
            true -> {
                // The dialog is viewed as a Fragment, so the launch happens from the dialog's own
                // context.
                val fragment: Fragment = dialog
                val intent = Intent(dialog.requireActivity(), MpkLiveProfileEditActivity::class.java)
                intent.putExtra("isEdit", true)
                fragment.startActivity(intent)
            }
            false -> {
                // The logged-out branch uses the ARouter path and passes no edit flag.
                ARouter.getInstance().build("/anchor/profile").navigation()
            }
        }
    }
}
