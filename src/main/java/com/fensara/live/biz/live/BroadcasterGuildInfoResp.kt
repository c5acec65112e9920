/*
 * Carries a broadcaster's two nullable guild identifiers as an immutable data holder.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BroadcasterGuildInfoResp(
    val guildUserId: String?, val guildUid: String?,
)
