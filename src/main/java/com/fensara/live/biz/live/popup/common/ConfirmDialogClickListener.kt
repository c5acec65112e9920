package com.fensara.live.biz.live.popup.common

import android.view.View

/**
 * Buttons of ConfirmDialog: action 0 (cancel) answers false, any other action (confirm) answers
 * true; the dialog closes either way.
 */
class ConfirmDialogClickListener(private val dialog: ConfirmDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.callback?.invoke(action != 0)
        dialog.dismiss()
    }
}
