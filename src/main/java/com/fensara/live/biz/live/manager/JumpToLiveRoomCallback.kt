/*
 * Handles the answer to a single-room request. When the response carries a room, it opens the
 * /livestream/room route through ARouter, passing the room and its channelId. A missing room does
 * nothing, and an error is only logged.
 */
package com.fensara.live.biz.live.manager

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.galderen.base.FLog
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

class JumpToLiveRoomCallback : Callback<Any?>() {
    override fun onSuccess(data: Any?) {
        // The cast checks only the BaseResponse type; the room type is checked when data is read
        // as SearchLiveRoomItem.
        val listRoomResponse = data as BaseResponse<SearchLiveRoomItem>?
        LogUtil.getInstance().info("DeepLinkRouterManager", "房间请求数据${listRoomResponse?.toString()}")

        val roomItem = listRoomResponse?.data
        if (roomItem != null) {
            val bundle = Bundle()
            // The room is stored under room_bundle inside a bundle that is itself added under
            // room_bundle, so the receiver reads it two levels deep.
            bundle.putSerializable("room_bundle", roomItem)
            ARouter.getInstance().build("/livestream/room")
                .setTag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBundle("room_bundle", bundle)
                .withString("room_channel_id", roomItem.channelId)
                .navigation()
        }
    }

    override fun onError(throwable: Throwable) {
        FLog.error("DeepLinkRouterManager","房间请求错误")
    }
}
