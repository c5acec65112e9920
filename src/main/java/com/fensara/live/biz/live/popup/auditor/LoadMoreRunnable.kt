/*
 * Runs the delayed end-of-list check for one of two dialogs. Type 0 treats the dialog as
 * AnchorAuditorListPopupDialog and any other type as CharmingRankPopupDialog, so a dialog of the
 * other class throws ClassCastException.
 */
package com.fensara.live.biz.live.popup.auditor

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * RecycleView 滚动停止时的判断 增加缓冲效果
 * type 0: AnchorAuditorListPopupDialog, 其他: CharmingRankPopupDialog
 */
class LoadMoreRunnable(private val dialog: BottomSheetDialog, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val listDialog = dialog as AnchorAuditorListPopupDialog
                // True once the last row is visible. With an empty list both sides are -1, so
                // loading is triggered.
                if (listDialog.layoutManager.findLastVisibleItemPosition() >= listDialog.adapter.itemCount - 1) {
                    listDialog.loadAuditors()
                }
            }
            else -> {
                val rankDialog = dialog as CharmingRankPopupDialog
                if (rankDialog.layoutManager.findLastVisibleItemPosition() >= rankDialog.adapter.itemCount - 1) {
                    rankDialog.loadNextPage()
                }
            }
        }
    }
}
