/*
 * Data package naming the sender, receiver and channel of a join, with optional linked users and
 * type codes.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import java.util.UUID

@KeepNotProguard
data class LiveRoomOnFloatJoinMsgPkg(
    var fromUserId: String? = "",
    var toUserId: String? = "",
    var channelId: String? = "",
    var timestamp: Long? = 0,
    var clientIdentifier: String = UUID.randomUUID().toString(),
    var linkUserData: List<LiveRoomMsgLinkDataUser>? = null,
) {
    companion object {
        const val TYPE_NEW = 1
        const val TYPE_TYCOON = 2
        const val TYPE_LIVE_NEW = 3
    }
}
