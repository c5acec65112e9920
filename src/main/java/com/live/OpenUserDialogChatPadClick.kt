/*
 * Any user click sets the chat pad view model's isShowHintAtMsgView to true, and the clicked user itself is
 * not used.
 */
package com.live

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

/**
 * Shows the anchor chat pad.
 */
internal class OpenUserDialogChatPadClick(private val owner: AnchorLiveRoomActivity) :
    (LiveRoomMsgLinkDataUser) -> Unit {
    override fun invoke(user: LiveRoomMsgLinkDataUser) {
        owner.anchorChatPadViewModel.isShowHintAtMsgView.value = true
    }
}
