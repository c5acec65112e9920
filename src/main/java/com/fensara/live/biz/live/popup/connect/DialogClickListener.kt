package com.fensara.live.biz.live.popup.connect

import android.view.View

/**
 * Taps on ConnectSettingsDialog: kind 0 (the exit button) leaves the co-host seat and closes the
 * dialog; any other kind (the empty area) only closes it.
 */
class DialogClickListener(private val dialog: ConnectSettingsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            ConnectSettingsExitCallback(dialog).invoke(true)
        } else {
            dialog.dismiss()
        }
    }
}
