/*
 * Forwards the click to callback.onMenuItem2, then dismisses the dialog and returns false without
 * touching the clicked item.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class MenuItemClick2(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.callback.onMenuItem2()
        menuDialog.dismiss()
        return false
    }
}
