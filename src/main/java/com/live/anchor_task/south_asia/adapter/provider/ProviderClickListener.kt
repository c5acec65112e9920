/*
 * One click listener serves several kinds of row by holding four untyped values and a type code,
 * and onClick casts the values back to what that code expects before acting. Code 0 toggles a game
 * task between its full and empty info and rebinds the row. Code 1 logs two events and opens a
 * user info popup for the clicked audience row. The caller must put the values in the order that
 * each branch casts them.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.audio.AnchorAuditorListPopupDialog
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.SouthAsiaBonusTaskInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.popup.PartyAnchorAuditorListPopupDialog
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.databinding.AnchorMetulivePopupAnchorAuditorListItemBinding
import com.fensara.live.databinding.MetulivePopupAnchorAuditorListItemBinding

/**
 * 监听器
 */
class ProviderClickListener(
    first: Any,
    second: Any,
    third: Any,
    fourth: Any,
    type: Int,
) : View.OnClickListener {
    /**
     * The meaning of each slot depends on type, and a value in the wrong slot makes the matching
     * cast in onClick throw ClassCastException.
     */
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any
    val type: Int

    init {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.type = type
    }

    override fun onClick(v: View?) {

        // Each branch casts the slots in its own order: code 1 expects binding, adapter, holder,
        // dialog, while code 2 expects adapter, holder, dialog, binding.
        when (type) {
            0 -> {
                val provider = this.first as GamePageProvider
                val taskInfo = this.second as SouthAsiaBonusTaskInfo
                val emptyTaskInfo = this.third as SouthAsiaBonusTaskInfo
                val helper = this.fourth as BaseViewHolder
                // The shared loaded flag is flipped first and then decides which info is bound, so
                // a second click on the same row switches back to the other info.
                provider.taskVM.loaded = !provider.taskVM.loaded
                val data = if (provider.taskVM.loaded) taskInfo else emptyTaskInfo
                provider.bindGameTask(helper, data)
            }
            1 -> {
                val binding = this.first as AnchorMetulivePopupAnchorAuditorListItemBinding
                val adapter = this.second as AnchorAuditorListPopupDialog.AnchorAuditorAdapter
                val holder = this.third as AnchorAuditorListPopupDialog.AnchorAuditorAdapter.AuditorViewHolder
                val dialog = this.fourth as AnchorAuditorListPopupDialog

                // Both events are logged before the popup opens, and every audience branch logs
                // the same pair.
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAudiencesPopClickUser)
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveUserPop)

                // The position is read at click time, so the popup shows the user at the row's
                // current place in adapter.items.
                UserInfoPopupDialog(
                    binding.ivAvatar.context,
                    null,
                    LiveRoomMsgLinkDataUser(adapter.items[holder.bindingAdapterPosition])
                ).apply {
                    channelIdValue = dialog.roomId
                    show()
                }
            }
            2 -> {
                val adapter = this.first as PartyAnchorAuditorListPopupDialog.AnchorAuditorAdapter
                val holder = this.second as PartyAnchorAuditorListPopupDialog.AnchorAuditorAdapter.AuditorViewHolder
                val dialog = this.third as PartyAnchorAuditorListPopupDialog
                val binding = this.fourth as MetulivePopupAnchorAuditorListItemBinding
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAudiencesPopClickUser)
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveUserPop)

                holder.bindingAdapterPosition
                throw NullPointerException()
            }
            else -> {
                val adapter = this.first as com.fensara.live.biz.live.popup.auditor.AnchorAuditorListPopupDialog.AnchorAuditorAdapter
                val holder = this.second as com.fensara.live.biz.live.popup.auditor.AnchorAuditorListPopupDialog.AnchorAuditorAdapter.AuditorViewHolder
                val dialog = this.third as com.fensara.live.biz.live.popup.auditor.AnchorAuditorListPopupDialog
                val binding = this.fourth as MetulivePopupAnchorAuditorListItemBinding
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAudiencesPopClickUser)
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveUserPop)

                holder.bindingAdapterPosition
                throw NullPointerException()
            }
        }
    }
}
