/*
 * Opens a user info popup for the clicked player unless the game has ended. The popup is stored on
 * the dialog.
 */
package com.fensara.live.biz.game.turntable

import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.popup.UserInfoPopupDialog

internal class PlayerInfoClick(
    private val gameState: TurntableState?,
    private val dialog: TurntableGameDialog,
    private val playerInfo: SwPlayerInfoResp?
) : () -> Unit {
    override fun invoke() {
        // gameState is fixed when this handler is built, so a later state change only counts once
        // a new handler is made.
        val playerInfo = playerInfo ?: return
        if (gameState != TurntableState.END) {
            dialog.userInfoPopupDialog = UserInfoPopupDialog(
                dialog.requireContext(),
                null,
                LiveRoomMsgLinkDataUser().apply {
                    userId = playerInfo.userId?.toString()
                    nickname = playerInfo.nickname
                    avatarUrl = playerInfo.avatar
                    gender = playerInfo.gender
                }
            ).apply {
                // Binds the popup to the dialog's channel before it is shown.
                channelIdValue = dialog.channelId
            }
            dialog.userInfoPopupDialog?.show()
        }
    }
}
