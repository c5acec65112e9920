/*
 * Gives every LiveRoomDelegate callback an empty body, so a subclass overrides only the events it
 * handles.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.chatpad.LiveRoomChatMessageWrap

open class SimpleLiveRoomDelegate : LiveRoomDelegate {

    open fun onRoomDestroyed() {}

    open fun onRoomReset() {}

    /**
     * Members marked final, like this one, stay no-ops in every subclass; only the non-final
     * callbacks can be given behaviour.
     */
    fun onRoomStarted() {}

    fun onRoomPaused() {}

    fun onRoomResumed() {}

    fun onNetworkChanged() {}

    open fun onRoomLoaded() {}

    open fun onUserJoined(user: LiveRoomMsgLinkDataUser?) {}

    open fun onRoomClosed() {}

    @JvmName("onRoomUserListUpdated")
    fun onUserListUpdated(userList: ArrayList<RoomUserInfo>) {}

    fun onTitleChanged(title: String?) {}

    open fun onChatMessagesAdded(messages: List<LiveRoomChatMessageWrap>) {}

    open fun onChatMessagesLoaded(messages: List<LiveRoomChatMessageWrap>) {}

    fun onFollowStateChanged() {}

    fun onTextSent(text: String, type: Int) {}

    fun onMicStateChanged() {}

    fun onPlayerReady() {}

    fun onGiftPanelShown() {}

    open fun onBackPressed() {}

    /**
     * Empty by default; text and user are nullable, so an override must handle null for both.
     */
    open fun onUserMessageSent(
        text: String?,
        type: Int,
        user: LiveRoomMsgLinkDataUser?,
    ) {}

    /**
     * Always returns false, and because it is final no subclass can change that answer.
     */
    suspend fun checkRoomAccess(): Boolean {
        return false
    }

    fun onEmptyStateShown() {}

    fun onIndexChanged(index: Int) {}

    fun onMuteToggled() {}

    /**
     * Always null, so no roomId resolves to an index in any subclass.
     */
    fun getItemIndex(roomId: String): Int? = null

    final override fun onSearchItemSelected(item: SearchLiveRoomItem) {}

    // LiveRoomDelegate, answered by the room events above
    final override suspend fun checkGiftSendable(giftItemBean: GiftItemBean): Boolean = checkRoomAccess()

    final override fun getPositionByUserId(userId: String): Int? = getItemIndex(userId)

    final override fun onFirstAction() = onRoomClosed()

    final override fun onSecondAction() = onRoomReset()

    final override fun onThirdAction() {}

    final override fun onFourthAction() {}

    final override fun onFifthAction() {}

    final override fun onSixthAction() {}

    final override fun onSeventhAction() {}

    final override fun onEighthAction() {}

    final override fun onNinthAction() {}

    final override fun onTenthAction() {}

    final override fun onEleventhAction() {}

    final override fun onTwelfthAction() {}

    final override fun onThirteenthAction() {}

    final override fun onIndexSelected(index: Int) = onIndexChanged(index)

    final override fun onLinkUserChanged(userId: String?, source: Int, user: LiveRoomMsgLinkDataUser?) =
        onUserMessageSent(userId, source, user)

    final override fun onTextUpdated(text: String?) {}

    final override fun onUserListUpdated(arrayList: ArrayList<UserInfo>) {}
}
