/*
 * Forwards a clicked game-rank user to fragment.onUserClick with its userId, the fixed code 6 and
 * a LiveRoomMsgLinkDataUser wrapper.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RoomUserInfo

internal class GameRankUserClick(private val fragment: PartyRoomFragment) : (RoomUserInfo) -> Unit {
    override fun invoke(user: RoomUserInfo) {
        fragment.onUserClick(user.userId, 6, LiveRoomMsgLinkDataUser(user))
    }
}
