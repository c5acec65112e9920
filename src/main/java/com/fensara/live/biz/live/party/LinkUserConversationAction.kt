/*
 * Opens the conversation popup for a clicked linked user; userId and nickname must both be
 * non-null, or the !! throws.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

internal class LinkUserConversationAction(
    private val fragment: PartyRoomFragment,
) : (LiveRoomMsgLinkDataUser) -> Unit {
    override fun invoke(user: LiveRoomMsgLinkDataUser) {
        fragment.showConversationPopupDialog(user.userId!!, user.nickname!!)
    }
}
