/*
 * Opens a game picked in the user task dialog, using the dialog's activity and the room's channel
 * id, or null when no room essentials are loaded.
 */
package com.live.addition

import com.fensara.live.biz.game.openGame
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskDialog
import com.fensara.live.biz.live.GameInfo

fun openTaskGame(game: GameInfo, dialog: UserTaskDialog, fragment: AnchorLiveAdditionFragment) {
    game.openGame(
        dialog.requireActivity(),
        fragment.liveRoomViewModel.liveRoomEssential.value?.channelId
    )
}
