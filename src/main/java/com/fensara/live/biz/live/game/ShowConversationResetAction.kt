package com.fensara.live.biz.live.game

import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog

/**
 * Clears the fragment's conversation dialog reference if it still points to [dialog].
 */
class ShowConversationResetAction(
    private val fragment: GameRoomFragment,
    private val dialog: ConversationPopupDialog,
) : () -> Unit {
    override fun invoke() {
        // Identity-style check keeps a newer dialog's reference from being cleared by an older
        // dialog's dismissal.
        if (fragment.conversationDialog == dialog) {
            fragment.conversationDialog = null
        }
    }
}
