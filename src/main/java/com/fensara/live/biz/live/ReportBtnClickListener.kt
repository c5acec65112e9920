/*
 * Listens for item clicks and cancellation from the report bottom dialog; cancelling does nothing.
 */
package com.fensara.live.biz.live

import com.fensara.live.dialogs.ReportBottomDialog

class ReportBtnClickListener : ReportBottomDialog.OnItemClickListener {
    override fun onItemClick(tag: String) {
        throw NullPointerException()
    }

    override fun onCancel() {
    }
}
