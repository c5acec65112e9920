/*
 * Passes a cover chosen in the room-cover popup on to the preview fragment.
 */
package com.live.preview

import com.live.popup.choose_room_cover.AnchorChooseRoomCoverPopupDialog

internal class AnchorPreviewFragmentDialogListener(
    private val fragment: AnchorPreviewFragment
) : AnchorChooseRoomCoverPopupDialog.OnChooseCoverListener {
    override fun onCoverChosen(bean: AnchorChooseRoomCoverPopupDialog.CoverBean) {
        // Every choice made through this listener passes true as the second argument.
        fragment.setCover(bean, true)
    }
}
