/*
 * Applies a background change to the header, using the image, format and effect file from the
 * PartyBgInfo.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyBgInfo

/**
 * Apply a party background change if it belongs to this room's channel.
 */
class PartyBgChangeHandler(
    private val fragment: PartyRoomFragment
) : (Pair<String, PartyBgInfo>) -> Unit {
    override fun invoke(data: Pair<String, PartyBgInfo>) {
        // The pair's first element is compared with this room's channel id. Because it is a
        // non-null String, a null room item always drops the change.
        if (data.first != fragment.searchRoomItem?.channelId) return
        fragment.setHeaderInfo(data.second.img, data.second.format, data.second.effectFile)
    }
}
