/*
 * Opens the charming rank popup for the broadcaster taken from the view model's search result. It
 * opens only when the clicked user's id matches that broadcaster's id, and clicks on other users
 * do nothing.
 */
package com.live

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog

/**
 * Opens the charming rank popup when the clicked user is the broadcaster.
 */
internal class OpenUserDialogRankClick(private val owner: AnchorLiveRoomActivity) :
    (LiveRoomMsgLinkDataUser) -> Unit {
    override fun invoke(user: LiveRoomMsgLinkDataUser) {
        if (user.userId == owner.viewModel.roomInfo.value?.data?.broadcasterInfo?.userId) {
            CharmingRankPopupDialog(
                owner,
                owner.viewModel.roomInfo.value?.data?.broadcasterInfo!!
            ).show()
        }
    }
}
