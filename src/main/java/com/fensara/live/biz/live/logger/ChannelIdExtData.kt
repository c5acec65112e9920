/*
 * Extra key-value log field giving the channel id, which defaults to the anchor room's current
 * room id when built.
 */
package com.fensara.live.biz.live.logger

import com.live.stocket_connect.AnchorLiveRoomManager
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ChannelIdExtData(var channelId: String? = AnchorLiveRoomManager.instance.roomId) : ExtData {

    override fun keyValue(): Pair<String, Any?> {
        return Pair("channelId", channelId)
    }
}
