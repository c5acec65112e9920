/*
 * Calls onClickRoomManagerMenu on anchorLiveRoomViewModel before notifying callback.onRoomManagement, then
 * dismisses the dialog and returns false.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class RoomManagementMenuClick(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        menuDialog.anchorLiveRoomViewModel.onClickRoomManagerMenu()
        menuDialog.callback.onRoomManagement()
        menuDialog.dismiss()
        return false
    }
}
