/*
 * Handles a room lookup response: on success it clears the fragment's ending state and opens the
 * returned room, and on error it only logs.
 */
package com.fensara.live.biz.live.game

import com.galderen.base.FLog
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

/**
 * Opens the requested live room once its data has been loaded.
 */
class DeepLinkRoomCallback(
    private val fragment: GameRoomFragment,
) : Callback<Any?>() {

    override fun onSuccess(result: Any?) {
        // A result that is not a BaseResponse throws here, and a null response stops at the data
        // check below.
        result as BaseResponse<*>?
        LogUtil.getInstance().info("DeepLinkRouterManager", "房间请求数据" + result)
        val data = result?.data
        if (data == null) return
        // Data of any other type throws here before the ending state changes.
        data as SearchLiveRoomItem

        fragment.showRoomEnding(false)
        OpenLiveRoomUtil.openRoom(
            data,
            "public_message",
            null,
            null,
            12,
        )
    }

    override fun onError(t: Throwable) {
        FLog.error("DeepLinkRouterManager", "房间请求错误")
    }
}
