/*
 * Click handler whose target type is fixed by action: a FollowButton toggles follow state, a
 * Dialog opens the gift dialog and closes, and any other action value treats target as a
 * UserInfoWidget that can only follow. A target of the wrong type throws ClassCastException at the
 * cast.
 */
package com.fensara.live.biz.live.widget

import android.app.Dialog
import android.view.View
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveRoomEventCenter
import com.fensara.live.biz.live.OpenGiftDialogReq

class FollowActionListener(private val target: Any, private val action: Int) : View.OnClickListener {
    companion object {
        const val ACTION_FOLLOW_BUTTON = 0
        const val ACTION_CLOSE_DIALOG = 1
    }

    override fun onClick(v: View) {
        when (action) {
            ACTION_FOLLOW_BUTTON -> {
                val button = target as FollowButton
                // A button without a userId ignores the click, and the request is chosen by the
                // button's current following flag.
                val userId = button.userId ?: return
                if (!button.following) {
                    ContactModel.instance.followUser(
                        userId,
                        button.channelId,
                        ButtonValueCallback(button, 0)
                    )
                } else {
                    ContactModel.instance.unfollowUser(
                        userId,
                        ButtonValueCallback(button, 1)
                    )
                }
            }
            ACTION_CLOSE_DIALOG -> {
                val dialog = target as Dialog
                // selectIndex is set to 1 before the request is posted on the relay, and the
                // dialog is dismissed only after posting.
                val req = OpenGiftDialogReq()
                req.selectIndex = 1
                LiveRoomEventCenter.openGiftDialogRelay.accept(req)
                dialog.dismiss()
            }
            else -> {
                val widget = target as UserInfoWidget
                val ui = widget.userInfo ?: return
                val userId = ui.userId ?: return
                // onBeforeClickFollow gets true before the request is sent, and the badge is
                // hidden right after the request is issued, without waiting for its result.
                widget.onBeforeClickFollow.accept(true)
                ContactModel.instance.followUser(
                    userId,
                    widget.channelId,
                    ButtonValueCallback(widget, 2)
                )
                widget.binding.badgeImage.visibility = View.GONE
            }
        }
    }
}
