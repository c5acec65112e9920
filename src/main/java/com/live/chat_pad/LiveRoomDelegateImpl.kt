/*
 * Implements LiveRoomDelegate for the anchor chat pad by forwarding callbacks to the fragment.
 * User enter, leave and message events are emitted on liveRoomViewModel, incoming message and
 * history lists are stored on the hint view, and onChatCleared opens the gift list dialog. Room
 * end, message clearing and refresh do nothing.
 */
package com.live.chat_pad

import com.live.bean.UserDialogParameter
import com.live.gift.AnchorGiftListPopupDialog
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

abstract class LiveRoomDelegateImpl(private val fragment: AnchorChatPadFragment) :
    LiveRoomDelegate {
    override fun onChatCleared() {
        // No dialog opens until searchRoomState holds data. A missing channelId becomes an empty
        // string, and missing roomTypes count as neither private nor chat.
        fragment.liveRoomViewModel.roomInfo.value?.data?.let {
            AnchorGiftListPopupDialog(
                fragment.requireContext(),
                it.channelId ?: "",
                it.roomTypes?.contains("private") ?: false,
                it.roomTypes?.contains("chat") ?: false
            ).show()
        }
    }

    override fun onUserEntered(user: LiveRoomMsgLinkDataUser?) {
        fragment.liveRoomViewModel.userEnteredEvent.value = user
    }

    override fun onUserLeft(user: LiveRoomMsgLinkDataUser?) {
        fragment.liveRoomViewModel.userLeftEvent.value = user
    }

    override fun onUserMessage(
        channelId: String?,
        userData: LiveRoomMsgLinkDataUser?
    ) {
        fragment.liveRoomViewModel.userDialogParameter.value = UserDialogParameter(channelId, 2, userData)
    }

    override fun onMessagesReceived(messages: List<LiveRoomChatMessage<Any>>) {
        fragment.binding.chatPad.binding.atMessageHint.newMessageList = messages
    }

    override fun onHistoryReceived(history: List<LiveRoomChatMessage<Any>>) {
        fragment.binding.chatPad.binding.atMessageHint.atMessageList = history
    }

    // Pending messages shown again: @-mentions count from now on.
    override fun setTimestampOnRefreshTime() {
        fragment.msgAdapter.startTimestamp = System.currentTimeMillis()
    }

    // The ask button on a public-screen message opens the gift panel for its sender.
    override fun onAskClick(user: LiveRoomMsgLinkDataUser?) {
        fragment.liveRoomViewModel.msgLinkData.value = user
    }

    override fun onRoomEnded() = Unit
    override fun onMessagesCleared() = Unit
    override fun onRefresh() = Unit
}
