/*
 * Calls onAnchorAction on anchorLiveRoomViewModel before notifying callback.onMenuItem7, then
 * dismisses the dialog and returns false.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class MenuItemClick7(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.anchorLiveRoomViewModel.onAnchorAction()
        menuDialog.callback.onMenuItem7()
        menuDialog.dismiss()
        return false
    }
}
