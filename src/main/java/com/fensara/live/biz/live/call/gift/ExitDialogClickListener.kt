/*
 * Click handler for the exit dialog's buttons: mode 0 only dismisses, and any other mode runs
 * onConfirm before dismissing.
 */
package com.fensara.live.biz.live.call.gift

import android.view.View

class ExitDialogClickListener(val dialog: GiftCallExitDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                dialog.onConfirm()
                dialog.dismiss()
            }
        }
    }
}
