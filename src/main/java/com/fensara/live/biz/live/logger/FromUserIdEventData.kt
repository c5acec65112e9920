/*
 * Event payload for an action from one user, with optional target user, message, group, gift, game
 * and type.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.LiveRoomManager

@KeepNotProguard
class FromUserIdEventData(
    val from_user_id: String,
    val to_user_id: String? = null,
    val message: String? = "",
    val channel_id: String? = LiveRoomManager.instance.getChannelId(),
    val giftCode: String? = null,
    val game_id: String? = null,

    val to_group: String? = null,
    val type: String? = null,
) : BaseEventData()
