/*
 * Fetches default live rooms inside LoadingTask.runTask and opens a randomly chosen one through
 * OpenRoomFactory, marked as entered from the user task.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils

// 加入默认直播间
suspend fun joinDefaultLiveRoom() {
    LoadingTask.runTask {
        LiveApiService.fetchLiveRooms(
            "default_live",
            "default_live",
            true,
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
                // With no rooms, the server message is shown only when code is 1 and msg is
                // non-null; any other outcome stays silent.
                if (code == 1) msg?.let { ToastUtils.showToast(it) }
            }
        }
    }
}
