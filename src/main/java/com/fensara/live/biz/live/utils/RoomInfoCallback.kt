/*
 * Logs the outcome of a room-info request under the DeepLinkRouterManager tag and does nothing
 * else: the response text on success, a fixed message on error.
 */
package com.fensara.live.biz.live.utils

import com.galderen.base.FLog
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

class RoomInfoCallback : Callback<BaseResponse<SearchLiveRoomItem>>() {
    override fun onSuccess(result: BaseResponse<SearchLiveRoomItem>?) {
        LogUtil.getInstance().info("DeepLinkRouterManager", "房间请求数据${result?.toString()}")
    }

    override fun onError(t: Throwable) {
        FLog.e("DeepLinkRouterManager", "房间请求错误")

    }

}
