/*
 * Clears the adapter's scroll state before marking it off-bottom; a true value only sets
 * isAtBottom.
 */
package com.fensara.live.biz.live.party

/**
 * Passes the chat pad's bottom state on to the message adapter.
 */
internal class ChatPadVisibilityCallback(
    private val model: PartyRoomChatPadViewModel
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (!visible) {
            model.messageAdapter.resetScrollState()
        }
        model.messageAdapter.isAtBottom = visible
    }
}
