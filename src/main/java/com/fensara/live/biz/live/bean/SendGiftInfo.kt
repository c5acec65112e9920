/*
 * Describes one item send: item id, count and type, plus nullable recipient and channel fields.
 */
package com.fensara.live.biz.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SendGiftInfo(
    val callChannelName: String?,
    val channelId: String?,
    val count: Int,
    val itemId: String,
    val toUserId: String?,
    val type: Int
)
