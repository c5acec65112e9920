/*
 * Handles a click in ConnectSettingsDialog according to an integer type. Type 0 opens
 * ConnectItemSelectDialog with the dialog's restriction items and current selection, and the
 * choice comes back through ConnectSettingsItemSelected.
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
                val context = dialog.context
                val items = dialog.restrictionItems
                val selectedIndex = dialog.selectedIndex
                val callback = ConnectSettingsItemSelected(dialog)
                ConnectItemSelectDialog(context, items, selectedIndex, callback).show()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
