/*
 * Clears the fragment's conversationDialog only when it still holds the given dialog, so a newer
 * dialog stays in place.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog

internal class ConversationDialogClearer(private val fragment: PartyRoomFragment, private val dialog: ConversationPopupDialog) : () -> Unit {
    override fun invoke() {
        if (fragment.conversationDialog == dialog) fragment.conversationDialog = null
    }
}
