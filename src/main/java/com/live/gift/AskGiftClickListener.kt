/*
 * Handles clicks in rows of the anchor's ask-gift list, choosing behaviour by type. Type 0 either
 * reports that the user cannot be asked or closes the dialog and passes the user to its
 * onUserClick; any other type opens that user's profile popup with the dialog's anchor id.
 */
package com.live.gift

import android.view.View
import androidx.constraintlayout.core.parser.StaticHelpers
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.utils.ToastUtils

class AskGiftClickListener(
    val adapter: AnchorAskGiftListPopupDialog.AnchorAskGiftAdapter,
    val holder: AnchorAskGiftListPopupDialog.AnchorAskGiftAdapter.AuditorViewHolder,
    val dialog: AnchorAskGiftListPopupDialog,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val info =
                    adapter.getItem(holder.layoutPosition) as RoomUserInfo? ?: return
                // A null isShowAsk counts as unsupported, the same as false.
                val supportAsk = info.isShowAsk == true
                if (!supportAsk) {
                    StaticHelpers.showToast(
                        "gift_call_user_client_unsupport",
                        "getString(StringKey.gift\u2026ll_user_client_unsupport)",
                        ToastUtils
                    )
                } else {
                    // The dialog is dismissed before onUserClick runs, so the callback runs with
                    // the list already closed.
                    dialog.dismiss()
                    dialog.onUserClick.invoke(info)
                }
            }
            else -> {
                // 点击头像时显示用户资料
                val info =
                    adapter.getItem(holder.layoutPosition) as RoomUserInfo? ?: return
                // The avatar's context is used to build the popup.
                val userInfoDialog = UserInfoPopupDialog(holder.binding.ivAvatar.context,
                    null, LiveRoomMsgLinkDataUser(info))
                userInfoDialog.show()
            }
        }
    }

}
