/*
 * Opens the live profile editor from the warning dialog. Logged-in users get the edit activity in
 * edit mode, and everyone else is routed to the anchor profile path.
 */
package com.live.preview

import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.live.profile_edit.MpkLiveProfileEditActivity
import com.fensara.live.biz.account.AccountModel

internal class AnchorPreviewFragmentProfileEditAction(
    private val dialog: InappropriateWarningDialog
) : () -> Unit {
    override fun invoke() {
        when (AccountModel.isLoggedIn()) {
            true -> {
                // The dialog itself is the Fragment, so the activity is started from the dialog.
                val fragment: Fragment = dialog
                val intent = Intent(dialog.requireActivity(), MpkLiveProfileEditActivity::class.java)
                intent.putExtra("isEdit", true)
                fragment.startActivity(intent)
            }
            false -> {
                // When the user is not logged in, navigation goes through ARouter by path and
                // carries no extras.
                ARouter.getInstance().build("/anchor/profile").navigation()
            }
        }
    }
}
