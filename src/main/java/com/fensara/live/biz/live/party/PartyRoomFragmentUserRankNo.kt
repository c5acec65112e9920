/*
 * Returns the rank of the first room user whose id matches, or null when none match.
 */
package com.fensara.live.biz.live.party

internal class PartyRoomFragmentUserRankNo(private val fragment: PartyRoomFragment) : (String) -> Int? {
    override fun invoke(userId: String): Int? {
        return fragment.roomUsers.firstOrNull { it.userId == userId }?.rank
    }
}
