/*
 * Handles the two outcomes of the conversation popup. A dismiss request closes the rank dialog if
 * the reference still holds one. Otherwise the user data goes to insertAtUser, but only while the
 * fragment is attached.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

internal class ConversationPopupCallback(
    private val fragment: PartyRoomFragment,
) : (LiveRoomMsgLinkDataUser?, Boolean) -> Unit {
    override fun invoke(data: LiveRoomMsgLinkDataUser?, shouldDismiss: Boolean) {
        if (shouldDismiss) {
            fragment.rankDialogRef?.get()?.dismiss()
        } else {
            if (!fragment.isDetached) {
                fragment.patternViewModel?.insertAtUser(data)
            }
        }
    }
}
