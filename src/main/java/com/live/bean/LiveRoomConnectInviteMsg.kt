/*
 * Mutable message holder for a channel invite between two users; every field starts null.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveRoomConnectInviteMsg {
    var channelId: String? = null
    var fromUser: FromUser? = null
    var toUser: ToUser? = null
    var messageType: Int? = null
    var operation: String? = null
    var refuseReason: String? = null
    var timestamp: Long? = null
    /**
     * True only when operation is exactly "accept"; a null or differently cased value gives false.
     */
    val isAccept get() = operation == "accept"
}
