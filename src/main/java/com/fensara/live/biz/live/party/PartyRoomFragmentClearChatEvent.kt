/*
 * Clears the chat and refreshes it whenever this event arrives.
 */
package com.fensara.live.biz.live.party

internal fun PartyRoomFragment.onClearChatEvent(it: String) {
            clearChatAndRefresh()
        }
