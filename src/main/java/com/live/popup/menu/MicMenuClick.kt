/*
 * Handles the microphone entry. It derives a flag from the room's micStatus, passes it to
 * onMicStateChanged and rewrites the clicked item's title and icon from that flag, then dismisses the
 * dialog and returns true.
 */
package com.live.popup.menu

import com.mingu.live.R
import com.live.bean.AnchorSearchLiveRoomItem
import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean
import com.fensara.live.strings.StringsHelper

class MicMenuClick(
    private val roomItem: AnchorSearchLiveRoomItem?,
    private val menuDialog: LiveMenuDialog,
) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        // Only micStatus 0 yields true; a null roomItem or a status such as 1 yields false.
        val isOpen = roomItem?.micStatus == 0
        menuDialog.callback.onMicStateChanged(isOpen)
        if (isOpen) {
            it.title.value = StringsHelper.getString("party_seat_operation_turn_off_micro")
            it.iconId.value = R.drawable.minglive_connect_settings_microphone_disable
        } else {
            it.title.value = StringsHelper.getString("party_seat_operation_turn_on_micro")
            it.iconId.value = R.drawable.minglive_connect_settings_microphone
        }
        menuDialog.dismiss()
        return true
    }
}
