/*
 * Sends a report with the picked reason and the stored target id; cancelling the picker does
 * nothing.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.ReportBottomDialog

internal class ReportItemListener(private val targetId: String?) : ReportBottomDialog.OnItemClickListener {
    override fun onItemClick(reason: String) {
        LiveApiService.report(reason, "Report",targetId, ReportResultCallback())
    }

    override fun onCancel() {}
}
