/*
 * Holds an ask-gift message with routing ids, sender nickname, timestamp, content object and
 * linked users. Each new instance gets a random UUID as clientIdentifier, which the copy
 * constructor replaces with the source's.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.util.UUID

@KeepNotProguard
class LiveOnAskGiftMessagePkg() {

    var contentObj: OnAskGiftMsgContent? = null

    var messageType: Int? = 0
    var fromUserId: String? = ""
    var toUserId: String? = ""
    var fromUserNickname: String? = ""
    var channelId: String? = ""
    var timestamp: Long? = 0L
    var clientIdentifier: String = UUID.randomUUID().toString()
    var linkUserData:List<LiveRoomMsgLinkDataUser>?=null

    /**
     * Copies every header field but leaves contentObj null, and keeps the source's
     * clientIdentifier and linkUserData list reference.
     */
    constructor(msg: LiveOnAskGiftMessagePkg) : this() {

        this.messageType = msg.messageType
        this.fromUserId = msg.fromUserId
        this.toUserId = msg.toUserId
        this.fromUserNickname = msg.fromUserNickname
        this.channelId = msg.channelId
        this.clientIdentifier = msg.clientIdentifier
        this.timestamp = msg.timestamp
        this.linkUserData = msg.linkUserData
    }


    // Avatar URL of the sender, looked up in the linked user data
    fun getFromUserAvater():String?{
        // Returns the avatar of the first linked user whose userId equals fromUserId, or null when
        // fromUserId is null or nothing matches.
        fromUserId?.let {
            this.linkUserData?.forEach {
                if (fromUserId == it.userId){
                    return it.avatarUrl
                }
            }
        }
        return null
    }
}
