/*
 * Gives every LiveRoomDelegate callback an empty body, so a subclass overrides only the events it
 * handles.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.chatpad.LiveRoomChatMessageWrap

open class SimpleLiveRoomDelegate : LiveRoomDelegate {

    override fun onRoomDestroyed() {}

    override fun onRoomReset() {}

    /**
     * Members marked final, like this one, stay no-ops in every subclass; only the non-final
     * callbacks can be given behaviour.
     */
    final override fun onRoomStarted() {}

    final override fun onRoomPaused() {}

    final override fun onRoomResumed() {}

    final override fun onNetworkChanged() {}

    override fun onRoomLoaded() {}

    override fun onUserJoined(user: LiveRoomMsgLinkDataUser?) {}

    override fun onRoomClosed() {}

    final override fun onUserListUpdated(userList: ArrayList<RoomUserInfo>) {}

    final override fun onTitleChanged(title: String?) {}

    override fun onChatMessagesAdded(messages: List<LiveRoomChatMessageWrap>) {}

    override fun onChatMessagesLoaded(messages: List<LiveRoomChatMessageWrap>) {}

    final override fun onFollowStateChanged() {}

    final override fun onTextSent(text: String, type: Int) {}

    final override fun onMicStateChanged() {}

    final override fun onPlayerReady() {}

    final override fun onGiftPanelShown() {}

    override fun onBackPressed() {}

    /**
     * Empty by default; text and user are nullable, so an override must handle null for both.
     */
    override fun onUserMessageSent(
        text: String?,
        type: Int,
        user: LiveRoomMsgLinkDataUser?,
    ) {}

    /**
     * Always returns false, and because it is final no subclass can change that answer.
     */
    final override suspend fun checkRoomAccess(): Boolean {
        return false
    }

    final override fun onEmptyStateShown() {}

    final override fun onIndexChanged(index: Int) {}

    final override fun onMuteToggled() {}

    /**
     * Always null, so no roomId resolves to an index in any subclass.
     */
    final override fun getItemIndex(roomId: String): Int? = null

    final override fun onSearchItemSelected(item: SearchLiveRoomItem) {}
}
