/*
 * Holds one call notice parsed by Gson through its no-arg constructor, so each instance gets a
 * fresh random clientIdentifier unless the JSON supplies one.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.google.gson.JsonObject
import java.util.UUID

@KeepNotProguard
class LiveRoomCallNoticeMessage {

    var contentObj: JsonObject? = null
    var fromUserId: String? = ""
    var content: String? = ""  //通知内容
    var channelId: String? = ""       //房间id
    var timestamp: Long? = 0          //消息时间戳
    var messageType: Int? = null       //消息类型

    var clientIdentifier: String = UUID.randomUUID().toString()

}
