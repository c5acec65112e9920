/*
 * Handles the answer from a confirm dialog: a positive answer runs the event and a negative one
 * dismisses the dialog. Confirming does not dismiss it here.
 */
package com.fensara.live.biz.live.patrol

import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog

class PatrolConfirmCallback(
    private val event: () -> Unit,
    private val confirmDialog: ConnectConfirmDialog
) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            event()
        } else {
            confirmDialog.dismiss()
        }
    }
}
