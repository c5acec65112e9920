/*
 * Base holder for chat rows: bind does nothing here, and bindWithPayloads ignores payloads and
 * does a full bind unless a subclass overrides it.
 */
package com.live.chat_pad

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.LiveRoomChatMessage

open class ChatPadMessageItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(messageObject: LiveRoomChatMessage<Any>) {}

    open fun bindWithPayloads(
        messageObject: LiveRoomChatMessage<Any>,
        payloads: MutableList<Any>,
    ) {
        bind(messageObject)
    }
}
