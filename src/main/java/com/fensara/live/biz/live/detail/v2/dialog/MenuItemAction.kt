/*
 * Runs when a menu entry is tapped: entries that ask for confirmation open a confirm dialog first,
 * the rest act at once, and the menu dialog is closed either way.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import com.fensara.live.dialogs.AbstractDialog
import com.fensara.live.dialogs.SimpleContentDialog
import com.fensara.live.strings.StringsHelper

internal class MenuItemAction(val menu: MoreMenuDialog.IMenu, val dialog: MoreMenuDialog) : () -> Unit {
    override fun invoke() {
        val (confirm, tip) = menu.getConfirmTip()
        if (confirm) {
            // Menus that need confirmation run their action from the confirm dialog's callback
            val callback =
                MenuCallback(menu, dialog)
            val confirmDialog = SimpleContentDialog.Builder()
                .setTitle("Attention")
                .setContent(tip)
                .setConfirmText(StringsHelper.getString("confirm"))
                .setCancelText(StringsHelper.getString("cancel"))
                .setDarkMode(true)
                .build()
            confirmDialog.setDialogListener(ConfirmDialogListener(callback))
            // Shown through the menu's parent manager rather than its own child manager, so the
            // confirm dialog outlives the menu that is dismissed just below.
            confirmDialog.show(dialog.parentFragmentManager)
        } else {
            menu.performAction(dialog)
        }
        dialog.dismiss()
    }

}
