/*
 * A text view that shows a hint above the chat input: a mention hint when any mention messages are
 * pending, otherwise a new-message count, and it hides itself when both lists are empty. Assigning
 * either list re-runs refreshHintText, so callers only need to set the lists.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.strings.StringsHelper

class ChatPadHintTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var atMessageList: List<LiveRoomChatMessage<Any>> = emptyList()
        set(value) {
            field = value
            refreshHintText()
        }

    var newMessageList: List<LiveRoomChatMessage<Any>> = emptyList()
        set(value) {
            field = value
            refreshHintText()
        }

    fun refreshHintText() {
        val atCount = atMessageList.size
        val newCount = newMessageList.size

        // Mentions take priority, so with 2 mention messages and 5 new ones only the mention hint
        // shows.
        val hint: CharSequence? = if (atCount > 0) {
            StringsHelper.getString("chatpad_at_message_hint")
        } else if (newCount > 0) {
            val format = StringsHelper.getString("chatpad_new_message_hint")
            // counts above 99 are shown as "99+"
            val count: Any = if (newCount > 99) "99+" else newCount
            Html.fromHtml(format.format(count))
        } else {
            null
        }
        text = hint
        isVisible = !text.isNullOrEmpty()
    }
}
