/*
 * Returns the rank of the first room user whose id matches, or null when none match.
 */
package com.fensara.live.biz.live.party

internal class PartyRoomFragmentUserRankNo(private val receiver: PartyRoomFragment) : (String) -> Int? {
    override fun invoke(p0: String): Int? {
        return receiver.roomUsers.firstOrNull { it.userId == p0 }?.rank
    }
}
