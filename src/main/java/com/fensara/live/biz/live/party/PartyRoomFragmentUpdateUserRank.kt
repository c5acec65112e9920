/*
 * Replaces the fragment's roomUsers list with the given list; the rank lookup by user id reads
 * this list.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.RoomUserInfo

internal class PartyRoomFragmentUpdateUserRank(private val fragment: PartyRoomFragment) : (ArrayList<RoomUserInfo>) -> Unit {
    override fun invoke(users: ArrayList<RoomUserInfo>) {
        fragment.roomUsers = users
    }
}
