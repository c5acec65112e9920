/*
 * Carries a block notice: channel, sender, target users, command, tips and timestamp.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * toUserIds may be null and may also hold null entries.
 */
@KeepNotProguard
data class LiveUserBlockNotifyItem (
    val channelId: String?,
    val clientIdentifier: String?,
    val command: String?,
    val fromUserId: String?,
    val messageType: Int?,
    val region: String?,
    val tips: String?,
    val timestamp: Long?,
    val toUserIds: List<String?>?
)
