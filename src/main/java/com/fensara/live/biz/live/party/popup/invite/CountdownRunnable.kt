/*
 * Counts down the refuse button of a PartyRoomInviteDialog once a second; when the time is up the
 * invite is refused and the dialog dismissed, as a tap on refuse would do.
 */
package com.fensara.live.biz.live.party.popup.invite

import com.fensara.live.strings.StringsHelper

class CountdownRunnable(private val dialog: PartyRoomInviteDialog) : Runnable {
    override fun run() {
        dialog.refuseButton.text =
            String.format(StringsHelper.getString("connect_invitation_refuse_countdown"), dialog.countdownSeconds)
        if (--dialog.countdownSeconds >= 0) {
            dialog.handler.postDelayed(this, 1000L)
        } else {
            PartyRoomInviteDialog.respondToInvite(dialog, false)
            dialog.dismiss()
        }
    }
}
