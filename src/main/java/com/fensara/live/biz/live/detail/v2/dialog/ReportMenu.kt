/*
 * Menu entry labelled "Report" that never asks for confirmation, so MenuItemAction calls its
 * performAction right away and then closes the menu.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import androidx.fragment.app.DialogFragment
import com.fensara.live.dialogs.ReportBottomDialog

class ReportMenu : MoreMenuDialog.IMenu {
    override fun getName(): String {
        return "Report"
    }

    override fun getConfirmTip(): Pair<Boolean, String> {
        return Pair(false, "")
    }

    override fun performAction(dialog: DialogFragment) {
        val reasons = ReportBottomDialog.reportReasons
        throw NullPointerException()
    }
}
