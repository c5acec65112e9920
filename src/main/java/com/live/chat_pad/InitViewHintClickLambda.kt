/*
 * Handles taps on the chat pad hint view. When atMessageList has entries, it looks up the message
 * from the first of pendingMessageList in the adapter's current list by clientIdentifier, scrolls to it
 * and records the scroll time. Otherwise, when newMessageList has entries, it jumps to the last
 * item, clears the adapter's new-message list and turns autoScrollEnabled off.
 */
package com.live.chat_pad

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensara.live.biz.live.widget.ChatPadHintTextView

class InitViewHintClickLambda(
    private val hintView: ChatPadHintTextView,
    private val fragment: AnchorChatPadFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (hintView.atMessageList.isNotEmpty()) {
            val list = fragment.msgAdapter
            // index of the pending message in the current list, -1 if absent
            val message = list.pendingMessageList.peekFirst()
            var index = -1
            if (message != null) {
                var position = 0
                for (item in list.msgList) {
                    if (item.clientIdentifier == message.clientIdentifier) {
                        index = position
                        break
                    }
                    position++
                }
            }
            var savedPos = Pair(message, index).second
            val layoutManager =
                fragment.binding.chatPad.binding.messageList.layoutManager as? LinearLayoutManager
            // When the target is past position 1 and above the first fully visible row, the scroll
            // goes one row earlier. For example, target 5 with the first fully visible row at 8
            // scrolls to 4.
            if (layoutManager != null && savedPos > 1 && savedPos < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                savedPos--
            }
            fragment.binding.chatPad.binding.messageList.scrollToPosition(savedPos)
            val adapter = fragment.binding.chatPad.binding.messageList.adapter
            // Landing on the adapter's final item pushes false into userScroll.
            if (adapter != null && savedPos + 1 == adapter.itemCount) {
                fragment.binding.chatPad.userScroll.accept(false)
            }
            fragment.binding.chatPad.lastScrollTime = SystemClock.elapsedRealtime()
        } else if (hintView.newMessageList.isNotEmpty()) {
            fragment.binding.chatPad.userScroll.accept(false)
            // Here lastScrollTime is reset to 0, not set to the current elapsed time as the branch
            // above does.
            fragment.binding.chatPad.lastScrollTime = 0
            fragment.binding.chatPad.scrollToPositionIfIdle(fragment.msgAdapter.itemCount - 1)
            // Clearing before submitting means liveRoomClickDelegate receives an empty list.
            fragment.msgAdapter.newMessageList.clear()
            fragment.msgAdapter.liveRoomClickDelegate.onMessagesReceived(fragment.msgAdapter.newMessageList)
            fragment.msgAdapter.autoScrollEnabled = false
        }
    }
}
