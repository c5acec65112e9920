/*
 * Handles a dialog button click by mode and casts the held dialog to the type that mode expects,
 * so mode 0 must be paired with a PersonalServiceInfoDialog and any other mode with a
 * UserInfoPopupDialog, or the cast throws.
 */
package com.fensara.live.biz.live.popup

import android.app.Dialog
import android.view.View
import com.fensara.live.biz.live.LiveApiService

class DialogButtonListener(
    private val dialog: Dialog,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 closes a PersonalServiceInfoDialog; any other mode blocks the user shown in a UserInfoPopupDialog
        when (mode) {
            0 -> {
                (dialog as PersonalServiceInfoDialog).run {
                    callback?.invoke(false)
                    dismiss()
                }
            }

            else -> {
                (dialog as UserInfoPopupDialog).run {
                    blockClicked.accept(true)
                    // Requires user and its userId to be non-null; the dialog is dismissed only
                    // once the block request's callback runs.
                    LiveApiService.operateUser("", "Block", user!!.userId!!) {
                        dismiss()
                    }
                }
            }
        }
    }
}
