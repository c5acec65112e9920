/*
 * Opens the lucky bag send-and-record dialog for the current channel from the party menu.
 */
package com.fensara.live.biz.live.party

import android.os.Bundle
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.biz.lucky_bag.LuckyBagSendAndRecordDialog

internal class OpenLuckyBagDialogAction(
    private val menuDialog: PartyMenuDialog,
    private val fragment: PartyRoomFragment
) : () -> Unit {
    override fun invoke() {
        val luckyBagSendDialog = LuckyBagSendAndRecordDialog()
        val bundle = Bundle()
        // If the room item is null, the bundle carries a null channelId and the dialog still
        // opens.
        bundle.putString("channelId", fragment.searchRoomItem?.channelId)
        luckyBagSendDialog.arguments = bundle
        // The dialog is hosted on the activity's fragment manager through the menu dialog, so it
        // is not a child of the menu.
        luckyBagSendDialog.show(menuDialog.requireActivity().supportFragmentManager, "LuckyBagSendDialog")
    }
}
