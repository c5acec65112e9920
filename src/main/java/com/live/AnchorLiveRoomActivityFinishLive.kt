/*
 * Runs the anchor's end-of-live flow inside LoadingTask. It fetches the live-hour task message
 * first. It then shows either a task warning dialog, whose confirmation closes the live, or the
 * ordinary close-room dialog.
 */
package com.live

import androidx.lifecycle.lifecycleScope
import com.live.anchor_task.mid_east.dialog.AnchorCloseLiveTipDialog
import com.live.anchor_task.mid_east.dialog.AnchorTaskPop
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.async

internal suspend fun AnchorLiveRoomActivity.finishLiveTask() = LoadingTask.runTask {
    val response = lifecycleScope.async {
        LiveApiService.fetchAnchorTaskMessage(
            AnchorTaskPop.LIVE_HOUR_TASK
        )
    }.await()
    val anchorTaskMessage = response.data
    // A null payload, or a show flag that is false or null, both lead to the close-room dialog.
    if (anchorTaskMessage != null && anchorTaskMessage.show == true) {
        // 显示任务中下播提示弹窗
        AnchorCloseLiveTipDialog(anchorTaskMessage.popUpMessage ?: "") {
            viewModel.exitLiveRoom()
        }.show(supportFragmentManager, "AnchorCloseLiveTipDialog")
    } else {
        // 没有任务，显示关闭房间对话框
        showCloseRoomDialog(true)
    }
}
