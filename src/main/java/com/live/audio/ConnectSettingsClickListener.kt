/*
 * Handles a click in ConnectSettingsDialog according to an integer type. Type 0 opens
 * ConnectItemSelectDialog with the dialog's restriction items and current selection, and the
 * choice comes back through ConnectSettingsItemCallback.
 */
package com.live.audio

import android.view.View

class ConnectSettingsClickListener(
    private val dialog: ConnectSettingsDialog,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = dialog
                val context = dialog.context
                val items = dialog.getRestrictionItems()
                val selectedIndex = dialog.selectedIndex
                val callback = ConnectSettingsItemCallback(dialog)
                ConnectItemSelectDialog(context, items, selectedIndex, callback).show()
            }

            else -> {
                val dialog = dialog
                dialog.dismiss()
            }
        }
    }
}
