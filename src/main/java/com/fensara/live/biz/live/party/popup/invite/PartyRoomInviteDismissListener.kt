/*
 * On dismissal, removes the invite dialog's countdownTask from its handler so the task does not
 * run after the dialog closes.
 */
package com.fensara.live.biz.live.party.popup.invite

import android.content.DialogInterface

class PartyRoomInviteDismissListener(
    val inviteDialog: PartyRoomInviteDialog
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        inviteDialog.apply {
            handler.removeCallbacks(countdownTask)
        }
    }
}
