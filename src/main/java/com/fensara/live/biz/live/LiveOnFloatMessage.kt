/*
 * Holds a floating room message with sender, text, channel, timestamp, linked users and a gift
 * content object. It can be built empty or copied from another instance.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.util.UUID

@KeepNotProguard
class LiveOnFloatMessage {
    var contentObj: LiveRoomGiftMsgContent? = null
    /**
     * Starts at 108 unless the copy constructor overwrites it.
     */
    var messageType:Int?=108
    var fromUserId: String?=""
    var fromUserNickname:String?=""
    var content: String?=""
    var channelId: String?=""
    var timestamp: Long?=0L
    var clientIdentifier: String=UUID.randomUUID().toString()

    var linkUserData: List<LiveRoomMsgLinkDataUser>? = null


    constructor() {

    }

    /**
     * Copies header fields and the clientIdentifier, but leaves contentObj null and keeps the same
     * linkUserData list reference.
     */
    constructor(msg: LiveOnFloatMessage){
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
