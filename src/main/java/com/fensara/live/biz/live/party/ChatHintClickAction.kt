/*
 * Click handler for the chat hint view that scrolls the chat list. With no pending mentions it
 * jumps to the newest message and marks everything read. Otherwise it scrolls to the adapter's
 * mention target.
 */
package com.fensara.live.biz.live.party

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensara.live.biz.live.widget.ChatPadHintTextView

internal class ChatHintClickAction(
    private val hintView: ChatPadHintTextView,
    private val fragment: PartyRoomFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (hintView.atMessageList.isEmpty()) {
            // With no mentions and no new messages there is nothing to jump to, so the click does
            // nothing.
            if (hintView.newMessageList.isEmpty()) return

            fragment.chatPadViewModel?.apply {
                chatPadLayer?.apply {
                    userScroll.accept(false)
                    // Zero clears the scroll timestamp, while the mention path stamps the current
                    // elapsed time instead.
                    lastScrollRealtime = 0
                }
                chatPadLayer?.scrollToPositionSafely(messageAdapter.itemCount - 1)

                hintView.newMessageList = emptyList()
                hintView.refreshHintText()
            }

            return
        }

        fragment.chatPadViewModel?.apply {
            // The target is the row of the first message that mentions the user.
            var pos = messageAdapter.msgList.indexOfFirst { wrap ->
                hintView.atMessageList.any { it.clientIdentifier == wrap.message.clientIdentifier }
            }

            chatPadLayer?.apply {
                val rv = binding.rvChatPad

                val layoutManager = rv.layoutManager as? LinearLayoutManager
                // A target above the first fully visible row is stepped back one row, for example
                // target 10 with row 15 first visible scrolls to 9; targets 0 and 1 are never
                // moved.
                if (layoutManager != null && pos > 1 && pos < layoutManager.findFirstCompletelyVisibleItemPosition()) pos--

                rv.scrollToPosition(pos)
                val adapter = rv.adapter

                if (adapter != null && pos + 1 == adapter.itemCount) {
                    userScroll.accept(false)
                }
                lastScrollRealtime = SystemClock.elapsedRealtime()
            }
        }
    }
}
