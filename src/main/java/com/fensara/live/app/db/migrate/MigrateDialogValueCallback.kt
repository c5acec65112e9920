/*
 * Writes a received string into the dialog's content view and hides the translate row, but only
 * while the dialog still has a binding.
 */
package com.fensara.live.app.db.migrate

import android.view.View
import android.webkit.ValueCallback

class MigrateDialogValueCallback(private val dialog: UserMigrate.MigrateDialog) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // A null value is ignored below.
        val binding = dialog.binding
        // The binding is null after dismiss, so a value arriving later is dropped.
        if (binding != null && null != value) {
            binding.content.text = value
            dialog.binding!!.translateLayout.visibility = View.GONE
        }
    }
}
