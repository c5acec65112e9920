/*
 * Calls callback.onSuperWinner and returns false. Unlike the other handlers, it never dismisses the
 * dialog.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class GameItemClick2(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.callback.onSuperWinner()
        return false
    }
}
