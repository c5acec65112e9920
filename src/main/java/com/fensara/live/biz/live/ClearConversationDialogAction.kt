/*
 * Clears the activity's conversationDialog only if it still holds this dialog, so a newer dialog
 * stored there stays.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog

class ClearConversationDialogAction(
    val activity: LiveRoomActivity,
    val dialog: ConversationPopupDialog
) : Function0<Unit> {
    override fun invoke() {
        if (activity.conversationDialog == dialog) {
            activity.conversationDialog = null
        }
    }
}
