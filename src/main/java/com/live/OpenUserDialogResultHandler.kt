/*
 * Turns a dialog result into a view model event. A finish request fires closeRoomEvent; otherwise
 * the user, which may be null, is posted to openUserEvent.
 */
package com.live

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

/**
 * Either closes the room or opens the given user while the activity is still alive.
 */
internal class OpenUserDialogResultHandler(private val owner: AnchorLiveRoomActivity) :
    (LiveRoomMsgLinkDataUser?, Boolean) -> Unit {
    override fun invoke(user: LiveRoomMsgLinkDataUser?, isFinish: Boolean) {
        if (isFinish) {
            owner.viewModel.unitEvent.value = Unit
        } else {
            // The open event is dropped while the activity is finishing or destroyed.
            if (!owner.isFinishing && !owner.isDestroyed) {
                owner.viewModel.pendingLinkData.value = user
            }
        }
    }
}
