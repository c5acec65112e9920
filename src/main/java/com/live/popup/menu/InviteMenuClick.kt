/*
 * Dismisses the menu, then shows a new InviteDialog tagged "InviteDialog" on the activity's
 * fragment manager. It never calls the callback, and it returns false.
 */
package com.live.popup.menu

import com.fensara.live.biz.liv.usercenter.invite.InviteDialog
import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class InviteMenuClick(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.dismiss()
        InviteDialog().show(menuDialog.activity.supportFragmentManager, "InviteDialog")

        return false
    }
}
