/*
 * Returns a coroutine block that turns a room-creation response into a party-mode
 * SearchLiveRoomItem owned by the current account and emits it on eventPrepare.
 */
package com.fensara.live.biz.live.party.prepare

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.CreateLiveRoomResp
import com.fensara.live.biz.live.RoomBackground
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.network.BaseResponse

import kotlinx.coroutines.CoroutineScope

/**
 * Nothing is built or emitted until the returned block runs in a coroutine, and partyType is read
 * at that moment, not when the block is created. A response with null data leaves channelId and
 * streamChannelId null, and a null bg leaves all four background fields null. Every room gets the
 * same fixed streamType, status and owner role.
 */
internal fun PartyRoomPrepareFragment.emitPreparedRoom(
    response: BaseResponse<CreateLiveRoomResp>,
    coverUrl: String?,
    bg: RoomBackground?
): suspend CoroutineScope.() -> Unit = {
    val liveRoom = SearchLiveRoomItem()
    liveRoom.broadcasterInfo = AccountModel.currentAccount?.userInfo
    liveRoom.channelId = response.data?.channelId
    liveRoom.streamChannelId = response.data?.streamChannelId
    liveRoom.cover = coverUrl
    liveRoom.roomType = partyType
    liveRoom.roomMode = "party"

    liveRoom.bgImg = bg?.img
    liveRoom.bgCode = bg?.code
    liveRoom.bgEffectFile = bg?.effectFile
    liveRoom.bgFormat = bg?.format

    liveRoom.streamType = 1
    liveRoom.status = 1
    liveRoom.roomUserRole = "owner"
    eventPrepare.value.emit(liveRoom)
}
