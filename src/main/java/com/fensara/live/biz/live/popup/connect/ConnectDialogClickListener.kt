/*
 * Turns a button tap into a yes/no answer. Action 0 invokes the dialog's callback with false and
 * any other value invokes it with true, and the dialog is always dismissed afterwards, even when
 * callback is null.
 */
package com.fensara.live.biz.live.popup.connect

import android.view.View

class ConnectDialogClickListener(private val dialog: ConnectConfirmDialog, private val action: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 0) {
            dialog.callback?.invoke(false)
        } else {
            dialog.callback?.invoke(true)
        }
        dialog.dismiss()
    }
}
