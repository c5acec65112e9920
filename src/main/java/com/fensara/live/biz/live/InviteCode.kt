/*
 * Pairs a nullable guildId with a nullable inviteCode; both fields are mutable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteCode(
    var guildId: String?,
    var inviteCode: String?
)
