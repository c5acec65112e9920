/*
 * Holds one chat message parsed from the server, with its sender, content and mentions.
 */
package com.fensara.live.biz.live

import com.google.gson.JsonObject
import com.galderen.base.annotation.KeepNotProguard

/**
 * messageType and atUsers are var, so they can change after construction, and atUsers defaults to
 * null.
 */
@KeepNotProguard
data class ChatMessageLatest(
    var messageType: Int?,
    val channelId: String?,
    val clientIdentifier: String?,
    val timestamp: Long?,
    val command: String?,
    val content: String?,
    val fromUserId: String?,
    val linkUserData: List<LiveRoomMsgLinkDataUser>?,
    val contentObj: JsonObject?,
    var atUsers: List<AtUser>? = null
)
