/*
 * Turns a view click into one of four room-delegate callbacks, chosen by the index fixed at
 * construction; a holder without a delegate ignores the click.
 */
package com.live.chat_pad

import android.view.View

/** Forwards a click to the holder's room delegate; [actionIndex] picks which delegate action runs. */
class ChatPadMessageActionListener(
    val holder: CommonChatPadMessageItemHolder,
    val actionIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> holder.liveRoomDelegate?.onRefresh()
            1 -> holder.liveRoomDelegate?.onMessagesCleared()
            2 -> holder.liveRoomDelegate?.onChatCleared()
            else -> holder.liveRoomDelegate?.onRoomEnded()
        }
    }
}
