/*
 * Runs one of four live room delegate actions on click, chosen by the fixed type given at
 * construction; nothing happens while the holder's delegate is null.
 */
package com.fensara.live.biz.live.chatpad

import android.view.View

class ChatPadClickListener(
    private val holder: CommonChatPadMessageItemHolder,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                holder.liveRoomDelegate?.onFourthAction()
            }
            1 -> {
                holder.liveRoomDelegate?.onSecondAction()
            }
            2 -> {
                holder.liveRoomDelegate?.onFirstAction()
            }
            else -> {
                holder.liveRoomDelegate?.onTwelfthAction()
            }
        }
    }
}
