/*
 * Orders chat messages by ascending timestamp; compareValues ranks a null timestamp before any
 * value.
 */
package com.live.chat_pad

import com.fensara.live.biz.live.LiveRoomChatMessage

class TimestampComparator : Comparator<LiveRoomChatMessage<Any>> {
    override fun compare(a: LiveRoomChatMessage<Any>, b: LiveRoomChatMessage<Any>): Int {
        return compareValues(a.timestamp, b.timestamp)
    }
}
