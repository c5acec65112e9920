/*
 * Sends a report with the chosen reason and type Report for the card's user, which must have a
 * non-null id; cancel does nothing.
 */
package com.fensara.live.biz.live.popup

import com.fensara.live.dialogs.ReportBottomDialog
import com.fensara.live.network.ApiService

class ReportItemClickListener(private val dialog: UserInfoPopupDialog) : ReportBottomDialog.OnItemClickListener {
    override fun onItemClick(reason: String) {
        ApiService.getInstance().reportUser(reason, "Report", dialog.user!!.userId!!, ReportCallback())
    }

    override fun onCancel() {}
}
