package com.fensara.live.biz.live.game

import com.fensara.live.biz.entity.UserInfo

/**
 * Opens the conversation popup for the given user.
 */
class RegisterImHandler(
    private val fragment: GameRoomFragment,
) : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        // Both userId and nickname must be non-null or this throws.
        fragment.showConversationPopupDialog(info.userId!!, info.nickname!!)
    }
}
