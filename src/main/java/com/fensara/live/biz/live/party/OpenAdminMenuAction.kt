/*
 * Closes the party menu and opens the admin menu dialog, passing the room item as the serializable
 * "roomInfo" argument. It also wires three callbacks: notice editing, closing the room, and
 * opening the background list. The callbacks read fragment state when they run, not when the
 * dialog is built.
 */
package com.fensara.live.biz.live.party

import android.content.Intent
import android.os.Bundle
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.party.bg.PartyBgListActivity
import com.fensara.live.biz.live.party.popup.menu.PartyAdminMenuDialog
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.biz.live.party.prepare.PartyEditTextActivity

class OpenAdminMenuAction(private val menuDialog: PartyMenuDialog, private val fragment: PartyRoomFragment) :
    () -> Unit {
    override fun invoke() {
        // The party menu is closed before the admin dialog is created and shown.
        menuDialog.dismiss()

        /** 管理菜单 */
        val adminDialog = PartyAdminMenuDialog().apply {
            arguments = Bundle().apply { putSerializable("roomInfo", fragment.searchRoomItem) }
            // Room owners and users with a super-manager tag get the title and bulletin editor
            // through the fragment's launcher. Everyone else only sees the announcement popup,
            // anchored to the pattern view's announcement text.
            onNoticeAction = {
                val mRoomInfo = fragment.searchRoomItem
                val isRoomOwner = mRoomInfo != null && mRoomInfo.isRoomOwner
                if (isRoomOwner || LiveUserExtraInfoModel.userExtraInfo?.userTagList?.any { it.isSuperManager() } == true) {
                    fragment.activityLauncher.launch(
                        PartyEditTextActivity.createIntentWithExtras(
                            requireContext(),
                            mRoomInfo?.title,
                            mRoomInfo?.bulletin,
                            mRoomInfo?.channelId!!,
                            true
                        )
                    )
                } else {
                    // Nothing is shown when the fragment has no pattern view.
                    fragment.patternView?.let { fragment.showAnnouncementPopup(it.binding.roomTitleText) }
                }
            }
            // The click is logged first, then the live session ends through finishLive(0, true).
            onCloseAction = {
                LiveLogHelper.getInstance().reportEvent(LiveLogType.MenuCloseRoomBtnClick)
                fragment.finishLive(0, true)
            }

            // This starts the background list screen using the admin dialog's own context.
            onPasswordClearedAction = {
                val context = requireContext()
                context.startActivity(Intent(context, PartyBgListActivity::class.java))
            }
        }

        // The dialog is shown on the fragment's child fragment manager with no tag.
        adminDialog.show(fragment.childFragmentManager, null)
    }
}
