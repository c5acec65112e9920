/*
 * Fetches rooms by the party tag inside LoadingTask.runTask and opens a random one through
 * OpenRoomFactory, marked as entered from the user task.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils

// 加入派对房间
suspend fun joinPartyRoom() {
    LoadingTask.runTask {
        LiveApiService.fetchLiveRoomsByTag(
            "party",
            "party",
            true,
            "party",
        ).apply {
            if (!data?.records.isNullOrEmpty()) {
                val liveInfo = data?.records?.random()
                if (liveInfo != null) {
                    OpenRoomFactory.resolveRoomStatus().openWithPwd(
                        channelId = liveInfo.channelId,
                        sourceRoomId = null,
                        from = "user_task",
                    )
                }
            } else {
                // An empty result shows the server message only for code 1 with a non-null msg;
                // otherwise nothing is reported.
                if (code == 1) msg?.let { ToastUtils.showToast(it) }
            }
        }
    }
}
