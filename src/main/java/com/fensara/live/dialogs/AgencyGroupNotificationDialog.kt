/*
 * Shows a modal notice whose title, body and button text all come from StringsHelper lookups.
 * Tapping the button closes the dialog and then runs the caller's onConfirm callback.
 */
package com.fensara.live.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.strings.StringsHelper

class AgencyGroupNotificationDialog(context: Context, val onConfirm: () -> Unit) :
    Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agency_group_notification)

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.get("agency_notification_title")
        findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = StringsHelper.get("agency_notification_content")

        findViewById<TextView>(R.id.btn_confirm).apply {
            text = StringsHelper.get("go")
            setOnDebouncedClickListener {
                // The dialog is dismissed before onConfirm runs, so the callback acts with the
                // dialog already closed and can open other screens or dialogs.
                dismiss()
                onConfirm()
            }
        }
    }
}
