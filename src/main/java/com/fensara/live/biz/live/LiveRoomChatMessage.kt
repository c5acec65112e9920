/*
 * Holds one live-room chat message whose parsed payload type is the generic T. The copy
 * constructor assigns references, so the lists and contentObj end up shared with the source.
 * updateFromServer swaps in the server's content while keeping the sender, the channel and
 * clientIdentifier.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.util.UUID

@KeepNotProguard
class LiveRoomChatMessage<T> {
    var messageType: Int? = 301
    var fromUserId: String? = ""
    var fromUserNickname: String? = ""
    var content: String? = ""
    var contentObj : T? =null
    var callInfo : LiveRoomCallInfoChatMessageExtra? = null
    var channelId: String? = ""
    /**
     * Each new instance gets a random UUID, but the copy constructor overwrites it with the
     * source's, so a copy keeps the same identifier.
     */
    var clientIdentifier: String = UUID.randomUUID().toString()
    var timestamp: Long? = 0
    var linkUserData: MutableList<LiveRoomMsgLinkDataUser>? = null
    var acquireGiftUserId: String? = null
    var atUsers: List<AtUser>? = null
    // Set on arrival while the reader is scrolled away; cleared once the row is shown.
    var isNewMessage: Boolean = false

    constructor()
    constructor(msg: LiveRoomChatMessage<T>) {
        this.messageType = msg.messageType
        this.fromUserId = msg.fromUserId
        this.fromUserNickname = msg.fromUserNickname
        this.content = msg.content
        this.channelId = msg.channelId
        this.clientIdentifier = msg.clientIdentifier
        this.timestamp = msg.timestamp
        this.linkUserData = msg.linkUserData
        this.contentObj = msg.contentObj
        this.acquireGiftUserId = msg.acquireGiftUserId
        this.atUsers = msg.atUsers
    }

    // Takes the server's copy of a message that is already shown from the local send.
    fun updateFromServer(msg: LiveRoomChatMessage<T>) {
        // Sender fields, channelId, clientIdentifier, callInfo and isNewMessage are left as they
        // were. Only the type, text, payload, timestamp, link users and mentions are replaced.
        this.messageType = msg.messageType
        this.content = msg.content
        this.contentObj = msg.contentObj
        this.timestamp = msg.timestamp
        this.linkUserData = msg.linkUserData
        this.atUsers = msg.atUsers
    }
}
