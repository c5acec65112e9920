/*
 * Claims a task's reward through the API inside LoadingTask.runTask, which shows an error toast on
 * exception. On success it flags the task as rewarded and shows a confirmation dialog. The
 * dialog's callback opens the current party room, or starts the game activity when there is none.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import app.kit.UiHelpers
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.game.joy_game.LiveGameActivity
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * Opens the given live room from the dialog's lifecycle scope.
 */
private fun UserTaskAffirmDialog.openPartyRoom(live: SearchLiveRoomItem) {
    lifecycleScope.launch {
        val liveRoomStatus = OpenRoomFactory.resolveRoomStatus()
        liveRoomStatus.open(
            live,
            from = "user_task"
        )
    }
}

suspend fun claimTask(taskList: TaskList, activity: UserTaskActivity) {
    LoadingTask.runTask(onError = { _: Exception ->
        UiHelpers.showToast("error", "getString(StringKey.error)", ToastUtils)
    }) { ->
        val resp = LiveApiService.claimTaskReward(taskList.code ?: "--")
        // A response code of 1 shows the server message, if any, and returns early, so
        // rewardedFlow stays unchanged and no dialog is shown.
        if (resp.code == 1) {
            resp.msg?.let { ToastUtils.show(it) }
            return@runTask null
        }
        taskList.rewardedFlow.value = true
        val dialog: UserTaskAffirmDialog = UserTaskAffirmDialog()
        dialog.setTaskData(taskList) {
            // The room status is read when the callback runs, not when the dialog is built.
            val liveInfo: SearchLiveRoomItem? = PartyRoomManager.roomStatus.value?.liveRoomInfo
            if (liveInfo != null) dialog.openPartyRoom(liveInfo) else LiveGameActivity.start(activity, null)
        }
        dialog.show(activity.supportFragmentManager, "UserTaskAffirmDialog")
    }
}
