/*
 * Forwards the click to callback.onSuperWinner, not onGameItem3, then dismisses the dialog and
 * returns false.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class GameItemClick3b(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.callback.onSuperWinner()
        menuDialog.dismiss()
        return false
    }
}
