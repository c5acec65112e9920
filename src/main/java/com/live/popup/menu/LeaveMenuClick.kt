/*
 * Forwards the click to callback.onLeave, then dismisses the dialog and returns false without
 * touching the clicked item.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class LeaveMenuClick(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.callback.onLeave()
        menuDialog.dismiss()
        return false
    }
}
