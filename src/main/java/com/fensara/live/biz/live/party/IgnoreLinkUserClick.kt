/*
 * Singleton handler for linked-user clicks that receives the user and does nothing with it.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

internal object IgnoreLinkUserClick : (LiveRoomMsgLinkDataUser) -> Unit {
    override fun invoke(user: LiveRoomMsgLinkDataUser) {
        // Link clicks are ignored here.
    }
}
