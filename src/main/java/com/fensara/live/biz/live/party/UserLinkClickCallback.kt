/*
 * Opens the conversation popup for a user link tapped in a room message. userId and nickname must
 * both be non-null, because !! throws when either one is null.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

internal class UserLinkClickCallback(
    private val fragment: PartyRoomFragment,
) : (LiveRoomMsgLinkDataUser) -> Unit {
    override fun invoke(data: LiveRoomMsgLinkDataUser) {
        PartyRoomFragment.showConversationPopupDialog(
            fragment, data.userId!!, data.nickname!!
        )
    }
}
