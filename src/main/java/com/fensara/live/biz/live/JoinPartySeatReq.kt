/*
 * Only channelId must be given; audioOpen, sequence and chatId default to null when omitted.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class JoinPartySeatReq(
    var audioOpen: Boolean? = null,
    var channelId:String,
    var sequence: Int? = null,  // 麦位序号
    var chatId: String? = null
)
