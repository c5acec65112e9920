/*
 * Lets every room open: the pre-check never blocks, and open hands only status and room to the
 * two-argument open, ignoring the house, owner, type and source arguments.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.SearchLiveRoomItem

/**
 * 空房间拦截器
 */
class EmptyRoomInterceptor : OpenRoomFactory.Interceptor {
    override suspend fun isBlocked(roomId: String?): Result<Boolean> {
        return Result.success(false)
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
        return openDefault(status, room)
    }
}
