/*
 * Dismisses the dialog before calling callback.onMenuItem10, the reverse of most handlers' order,
 * and returns false.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class MenuItemClick10(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.dismiss()
        menuDialog.callback.onMenuItem10()
        return false
    }
}
