/*
 * Opens the invite dialog from the party menu. It is hosted in the menu dialog's child fragment
 * manager, so it belongs to that dialog.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.liv.usercenter.invite.InviteDialog
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog

internal class OpenInviteDialogAction(private val menuDialog: PartyMenuDialog) : () -> Unit {
    override fun invoke() {
        val inviteDialog = InviteDialog()
        inviteDialog.show(menuDialog.childFragmentManager, "InviteDialog")
    }
}
