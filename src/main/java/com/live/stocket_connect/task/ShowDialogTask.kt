/*
 * Shows the become-reseller dialog on the resumed activity while the account is valid. If no
 * FragmentActivity is resumed, it reposts the owner's shared task on the owner's handler after
 * 1000 ms. It keeps retrying until such an activity appears or the account becomes invalid.
 */
package com.live.stocket_connect.task

import androidx.fragment.app.FragmentActivity
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.ds.BecomeResellerDialog
import com.fensara.live.utils.showDialog

class ShowDialogTask(private val owner: BecomeResellerHandler) : Runnable {
    override fun run() {
        if (AccountModel.getInstance().isValid()) {
            val activity = App.getResumeActivity()
            if (activity != null && activity is FragmentActivity) {
                val tipDialog = BecomeResellerDialog()
                tipDialog.showDialog(activity.supportFragmentManager, "RelationTipDialog")
            } else {
                owner.showDialogTaskHandler.postDelayed(owner.showDialogTask, 1000L)
            }
        }
    }
}
