/*
 * Holds a floating game message with the same header fields as LiveOnFloatMessage plus a game
 * content object.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.util.UUID

@KeepNotProguard
class LiveOnGameFloatMessage () {
    var contentObj: OnGameFloatContent? = null
    /**
     * Starts at 123 only for the no-argument constructor.
     */
    var messageType:Int?=123
    var fromUserId: String?=""
    var fromUserNickname:String?=""
    var content: String?=""
    var channelId: String?=""
    var timestamp: Long?=0L
    var clientIdentifier: String=UUID.randomUUID().toString()
    var linkUserData: List<LiveRoomMsgLinkDataUser>? = null

    /**
     * Builds from a LiveOnFloatMessage, so messageType comes from the source: copying a
     * default-built one gives 108, not 123. contentObj stays null.
     */
    constructor(msg: LiveOnFloatMessage) : this() {
        this.messageType = msg.messageType
        this.fromUserId = msg.fromUserId
        this.fromUserNickname = msg.fromUserNickname
        this.content = msg.content
        this.channelId = msg.channelId
        this.clientIdentifier = msg.clientIdentifier
        this.timestamp = msg.timestamp
        this.linkUserData = msg.linkUserData
    }
}
