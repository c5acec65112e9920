/*
 * Shows an invite dialog over the fragment's activity when an invite arrives for this room's
 * channel. Invites for other channels are ignored.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.PartyRoomInviteMsg
import com.fensara.live.biz.live.party.popup.invite.PartyRoomInviteDialog

/**
 * Handle party room invite.
 */
class PartyInviteObserver(private val fragment: PartyRoomFragment) : (PartyRoomInviteMsg) -> Unit {
    override fun invoke(event: PartyRoomInviteMsg) {
        if (event.channelId == fragment.searchRoomItem?.channelId) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            PartyRoomInviteDialog(fragment.requireActivity(), event).show()
        }
    }
}
