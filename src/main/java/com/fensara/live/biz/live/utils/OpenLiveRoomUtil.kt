/*
 * Routes the user into a live room screen through ARouter, choosing the route by room kind.
 * startLiveRoom first fetches the room by id and hands the result to openRoom. openRoom sends
 * party rooms to open and builds the game or stream route itself. Every route carries the room
 * item, channel id, entry scene, entry source and channel name under the same extra keys.
 */
package com.fensara.live.biz.live.utils

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LivePreCreateConfig
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.galderen.base.FLog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

object OpenLiveRoomUtil {
    /**
     * Party rooms go to the party route with the room type, RTC token and password; game rooms go
     * to the game route, other rooms to the stream route; both pass the same extras.
     */
    fun openRoom(
        item: SearchLiveRoomItem,
        enterScene: String?,
        enterFrom: String? = null,
        channelName: String? = null,
        streamRoomType: Int? = null,
        rtcToken: String? = null,
        reason: String? = null,
    ) {
        if (item.isPartyRoom()) {
            // The reason argument fills the password slot. createConfig and channelId are passed
            // as null, so open takes the channel id from the item.
            open(item, enterScene, enterFrom, streamRoomType, null, channelName, rtcToken, reason, null)
        } else if (item.isGameRoom) {
            // Game and stream routes wrap the item in a Bundle stored under room_bundle. The party
            // route instead puts the item directly as a serializable extra under the same key.
            val bundle = Bundle()
            bundle.putSerializable("room_bundle", item)
            ARouter.getInstance().build("/livegame/room")
                .setTag(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .withBundle("room_bundle", bundle)
                .withString("room_channel_id", item.channelId)
                .withString("key_enter_scenes", enterScene)
                .withString("key_enter_from", enterFrom)
                .withString("channel_name", channelName).navigation()
        } else {
            val bundle = Bundle()
            bundle.putSerializable("room_bundle", item)
            ARouter.getInstance().build("/livestream/room")
                .setTag(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .withBundle("room_bundle", bundle)
                .withString("room_channel_id", item.channelId)
                .withString("key_enter_scenes", enterScene)
                .withString("key_enter_from", enterFrom)
                .withString("channel_name", channelName).navigation()
        }
    }

    /**
     * Opens the party screen at /live/multiroom. With streamRoomType 1 and no item it starts on the
     * prepare page built from createConfig, where the user creates a room; otherwise it enters the
     * item's room with the RTC token and the entered password.
     */
    fun open(
        item: SearchLiveRoomItem?,
        enterScene: String?,
        enterFrom: String?,
        streamRoomType: Int?,
        createConfig: LivePreCreateConfig?,
        channelName: String?,
        rtcToken: String?,
        reason: String?,
        channelId: String?,
    ) {
        // A null streamRoomType is sent as -1, and an explicit channelId wins over the item's.
        // With a null item, room_bundle carries null.
        ARouter.getInstance().build("/live/multiroom")
            .setTag(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            .withSerializable("room_bundle", item)
            .withString("room_channel_id", channelId ?: item?.channelId)
            .withString("key_enter_scenes", enterScene)
            .withString("key_enter_from", enterFrom)
            .withInt("stream_roomtype", streamRoomType ?: -1)
            .withParcelable("create_config", createConfig)
            .withString("channel_name", channelName)
            .withString("room_rtck", rtcToken)
            .withString("key_room_password", reason).navigation()
    }

    @JvmOverloads
    fun startLiveRoom(roomId: String?, enterScene: String?, enterFrom: String?) {
        // A null roomId does nothing, and a request error is only logged.
        roomId?.let {
            LiveApiService.getRoomInfo(it, "", object : Callback<BaseResponse<SearchLiveRoomItem>>() {
                override fun onSuccess(result: BaseResponse<SearchLiveRoomItem>?) {
                    LogUtil.getInstance().info("DeepLinkRouterManager", "房间请求数据${result?.toString()}")
                    // The room opens only when the response carries data, and it opens with the
                    // defaults for channel name, room type, token and reason.
                    result?.data?.let { item ->
                        openRoom(item, enterScene, enterFrom)
                    }
                }

                override fun onError(t: Throwable) {
                    FLog.e("DeepLinkRouterManager", "房间请求错误")
                }

            })
        }
    }
}
