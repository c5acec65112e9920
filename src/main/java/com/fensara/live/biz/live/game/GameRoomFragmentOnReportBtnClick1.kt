/*
 * Item listener for the report bottom dialog; onCancel has no effect.
 */
package com.fensara.live.biz.live.game

import com.fensara.live.dialogs.ReportBottomDialog

class GameRoomFragmentOnReportBtnClick1 : ReportBottomDialog.OnItemClickListener {
    override fun onItemClick(tag: String) {
        throw NullPointerException()
    }

    override fun onCancel() {

    }
}
