/*
 * Forwards the click to callback.onCopyLink, then dismisses the dialog and returns false without
 * touching the clicked item.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class CopyLinkMenuClick(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {

        menuDialog.callback.onCopyLink()
        menuDialog.dismiss()
        return false
    }
}
