/*
 * Shows the anchor tip dialogs. The -100 type opens one dialog, which is kept on the fragment and
 * reused. Any other tip that has a title or text opens a throwaway dialog with no listener.
 */
package com.fensara.live.biz.live.party

import com.live.bean.LiveAnchorTip
import com.live.popup.tip.AnchorLiveTipDialog
import com.fensara.live.strings.StringsHelper

class AnchorTipObserver(private val partyFragment: PartyRoomFragment) : (LiveAnchorTip) -> Unit{
    override fun invoke(tip: LiveAnchorTip) {
        if (tip.type == -100) {
            //座位已占用
            if (partyFragment.currentDialog?.isShowing == true) {
                return
            }
            partyFragment.currentDialog = AnchorLiveTipDialog(
                partyFragment.requireActivity(), null, StringsHelper.getString("live_microphone_occupied"),
                { partyFragment.clearCurrentDialog() }
            )
            partyFragment.currentDialog?.show()
        } else if (!tip.tip.isNullOrEmpty() || !tip.title.isNullOrEmpty()) {
            AnchorLiveTipDialog(
                partyFragment.requireActivity(), tip.title, tip.tip, null
            ).show()
        }
    }
}
