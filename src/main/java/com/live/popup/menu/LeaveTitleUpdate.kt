/*
 * Sets the leave menu item's title from the dialog's isLeaving flag, swapping between the back and
 * leave strings.
 */
package com.live.popup.menu

import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean
import com.fensara.live.strings.StringsHelper

fun updateLeaveTitle(leaveItemBean: PartyMenuItemBean, liveMenuDialog: LiveMenuDialog) {
    leaveItemBean.title.value = if (liveMenuDialog.isLeaving) {
        StringsHelper.getString("anchor_leave_back")
    } else {
        StringsHelper.getString("anchor_menu_leave")
    }
}
