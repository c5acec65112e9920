/*
 * Opens the conversation popup for the given user.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.entity.UserInfo

/**
 * Show conversation popup for a user.
 */
class InAppMessageClickHandler(private val fragment: PartyRoomFragment) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        // The !! operators throw NullPointerException when the user's id or nickname is null.
        PartyRoomFragment.showConversationPopupDialog(fragment, userInfo.userId!!, userInfo.nickname!!)
    }
}
