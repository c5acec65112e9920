/*
 * Dismisses the dialog before calling callback.onClear, the reverse of most handlers' order,
 * and returns false.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class ClearMenuClick(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.dismiss()
        menuDialog.callback.onClear()
        return false
    }
}
