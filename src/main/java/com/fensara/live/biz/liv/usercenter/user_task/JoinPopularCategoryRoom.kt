/*
 * Fetches popular-category live rooms inside LoadingTask.runTask and opens a randomly chosen one
 * via OpenRoomFactory, marked as entered from the user task; an empty list shows a fixed toast.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.utils.LoadingTask
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

// 加入热门分类直播间
suspend fun joinPopularCategoryRoom() {
    LoadingTask.runTask {
        LiveApiService.fetchLiveRooms(
            "category_popular",
            "category_popular",
            true,
        ).apply {
            // The emptiness check keeps random() from throwing.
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
                ToastUtils.showToast(StringsHelper.getString("game_unlocked"))
            }
        }
    }
}
