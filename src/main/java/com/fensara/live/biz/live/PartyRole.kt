/*
 * Holds a user's party room role within one channel, with checks on the role string.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PartyRole(
    val role: String?,
    val channelId: String?
) {
    /**
     * Both checks are exact, case-sensitive matches, so a null or any other role gives false for
     * each.
     */
    fun isPartyRoomAdmin() = role == "admin"

    fun isPartyRoomOwner() = role == "owner"
}
