/*
 * Mutable message model for an emoji event in a party room. Every field is nullable, and channelId
 * defaults to an empty string rather than null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PartyEmojiMsg(
    var messageType: Int? = null,
    var channelId: String? = "",
    var userId: String? = null,
    var mediaType: String? = null,
    var url: String? = null,
    var auto: Boolean? = null,
    var timestamp: Long? = null,
    var command: String? = null,
)
