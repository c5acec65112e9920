/*
 * Handles clicks on the detail screen according to the type code the listener was built with. Each
 * branch reads the activity's view model and then opens a dialog, starts a charge, follow or chat,
 * or copies the user's uid. A branch acts only if the LiveData it needs already holds a value, so
 * a click made before the matching fetch returns does nothing. Type 1 goes back, and any code
 * outside 0 to 8 falls through to the clipboard copy.
 */
package com.fensara.live.biz.live.detail.v2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.fensara.live.biz.charge.ChargeController
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.decorator.dialog.DecoratorDialog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.activityrank.ActivityRankHistoryDialog
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.biz.live.popup.gift.GiftGalleryDialog
import com.fensara.live.dialogs.AnchorMoreDialog
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.ToastUtils

class DetailClickListener(
    val activity: DetailV2Activity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val extra = activity.viewModel.userInfoExtra.value
                if (extra != null) {
                    ActivityRankHistoryDialog(activity, extra).show()
                }
            }
            1 -> activity.onBackPressed()
            2 -> {
                if (activity.viewModel.userInfo.value != null) {
                    AnchorMoreDialog(activity, activity.oppositeUserId).show()
                }
            }
            3 -> {
                // The media index is the banner position minus one. getOrNull turns an
                // out-of-range index, such as -1 when currentItem is 0, into a no-op.
                val index = activity.binding.banner.currentItem - 1
                val media = activity.viewModel.userInfo.value?.mediaList?.getOrNull(index)
                if (media != null) {
                    ChargeController.instance.chargeForMedia(
                        activity.viewModel.userInfo.value?.userId,
                        media.mediaUrl,
                        media.coins,
                        media.mediaType,
                        ChargeUnlockCallback(media, activity, index)
                    )
                }
            }
            4 -> {
                val list = activity.viewModel.sortedDecorators.value
                if (list != null) {
                    // The dialog receives a new mutable copy, so changes made to it are not seen
                    // through sortedDecorators.
                    val decorators = list.toMutableList()
                    val info = activity.viewModel.userInfo.value
                    if (info != null) {
                        val user = LiveRoomMsgLinkDataUser(info)
                        DecoratorDialog(activity, decorators, user).show()
                    }
                }
            }
            5 -> {
                val list = activity.viewModel.giftList.value
                if (list != null) {
                    GiftGalleryDialog(activity, list.toMutableList()).show()
                }
            }
            6 -> {
                // The entrance is logged before the null check, so it is recorded even when no
                // user info is loaded.
                LiveLogHelper.getInstance().log(LiveLogType.FansRankLiveEntrance)
                val info = activity.viewModel.userInfo.value
                if (info != null) {
                    CharmingRankPopupDialog(activity, info).show()
                }
            }
            7 -> {
                val userId = activity.viewModel.userInfo.value?.userId
                if (userId != null) {
                    // FollowResultCallback shows a toast and hides the gift layout only when the
                    // follow reports true.
                    ContactModel.getInstance().followUser(userId, null, FollowResultCallback(activity))
                }
            }
            8 -> {
                val info = activity.viewModel.userInfo.value
                if (info != null) {
                    // A null userId is passed on as an empty string.
                    RCManager.getInstance().startChat(info.userId.orEmpty(), info.nickname)
                }
            }
            else -> {
                val uid = activity.viewModel.userInfoExtra.value?.uid
                if (uid != null) {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip is labelled goldId, and the toast text comes from the copy_success
                    // string key.
                    clipboard.setPrimaryClip(ClipData.newPlainText("goldId", uid))
                    ToastUtils.showToast(StringsModel.getInstance().lookup("copy_success"))
                }
            }
        }
    }
}
