/*
 * Logs the click and opens a UserTaskDialog on the activity's fragment manager under the tag
 * "UserTaskDialog", then dismisses the menu and returns false.
 */
package com.live.popup.menu

import com.fensara.live.biz.liv.usercenter.user_task.UserTaskDialog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean

class UserTaskMenuClick(private val menuDialog: LiveMenuDialog) : (PartyMenuItemBean) -> Boolean {
    override fun invoke(it: PartyMenuItemBean): Boolean {
        LiveLogHelper.getInstance().log(LiveLogType.LiveClickToUserTaskPage)

        val dialog = UserTaskDialog()
        // The new dialog reuses the menu's onItemClick and onDismiss handlers, so its actions run
        // the same code as the menu's own.
        dialog.onPlayGamesListener = menuDialog.onItemClick
        dialog.onSendGiftInRoomsListener = menuDialog.onDismiss
        dialog.show(
            menuDialog.activity.supportFragmentManager,
            "UserTaskDialog",
        )
        menuDialog.dismiss()
        return false
    }
}
