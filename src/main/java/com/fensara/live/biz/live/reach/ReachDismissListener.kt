/*
 * Forwards the dialog's dismiss callback to the controller's onDismiss, whichever dialog fired it.
 */
package com.fensara.live.biz.live.reach

import android.content.DialogInterface

class ReachDismissListener(private val controller: LiveReachDialogController) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        controller.onDismiss()
    }
}
