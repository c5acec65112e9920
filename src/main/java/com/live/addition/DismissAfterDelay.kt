/*
 * Suspends for four seconds, then dismisses the dialog; cancelling the coroutine during the delay
 * leaves the dialog open.
 */
package com.live.addition

import com.fensara.live.biz.live.aristocrat.dialog.AristocratCongratulationDialog
import kotlinx.coroutines.delay

/**
     * 4秒后退出弹窗
     * @param dialog [AristocratCongratulationDialog]
     */
    suspend fun dismissAfterDelay(dialog: AristocratCongratulationDialog) {
        delay(4000)
        dialog.dismissAllowingStateLoss()
    }
