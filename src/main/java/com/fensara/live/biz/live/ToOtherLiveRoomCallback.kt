/*
 * Switches to a found live room: on a successful response with data, it exits the current room and
 * opens the found one with roomId, unless the room is skipped.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.utils.OpenLiveRoomUtil
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class ToOtherLiveRoomCallback(
    val activity: LiveRoomActivity,
    val roomId: String?
) : Callback<Any?>() {

    override fun onSuccess(result: Any?) {
        result as BaseResponse<SearchLiveRoomItem>?
        if (result.isSuccess()) result?.data?.let {
            // && binds tighter than ||, so any game room is skipped whatever its status, and a
            // null status alone does not stop the switch.
            if (it.status!=null && it.status == 0 || it.isGameRoom) {
                return
            }
            val defaultPosition = LiveRoomActivity.defaultPosition
            activity.exitRoom(2, false)
            OpenLiveRoomUtil.openRoom(it, roomId)
        }
    }

    override fun onError(t: Throwable) {
        t.message
    }

}
