/*
 * Rejects rooms in this state outright. The pre-check always shows a failure toast and returns
 * success(true), while open follows the same teardown path as the connection interceptor.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

/**
 * 直播房间拦截
 */
class LivingRoomInterceptor : OpenRoomFactory.Interceptor {
    override suspend fun isBlocked(roomId: String?): Result<Boolean> {
        ToastUtils.showToast(StringsHelper.getString("open_room_failure_living"))
        return Result.success(true)
    }

    override suspend fun open(
        status: OpenRoomFactory.RoomStatus,
        room: SearchLiveRoomItem?,
        houseOwnerId: String?,
        houseId: String?,
        houserName: String?,
        liveType: Int?,
        sourceHouse: String?
    ): Result<Boolean> {
        // Only a success(false) from the two-argument open leads on to ending the current user's
        // connection, whose errors are printed and ignored, and to posting an empty open-room
        // event.
        val result = openDefault(status, room)
        if (result.isFailure || result.getOrNull() == true) {
            return result
        }
        try {
            LiveConnectManager.terminateConnect(AccountModel.userId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventCenter.openRoomEvent.accept("")
        return Result.success(false)
    }
}
