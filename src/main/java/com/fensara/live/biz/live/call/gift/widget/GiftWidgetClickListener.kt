/*
 * A single click listener class whose caseIndex picks the action taken on the room info widget.
 * The actions are switching the camera, resetting a gift ask, sending the asked gift, running the
 * dismiss callback, and opening the charm rank or leaderboard popup. The ask-gift cases read the
 * pending message package from the call view model.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.view.View

import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallManager
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.biz.live.popup.leaderboard.LeaderboardOptPopupDialog
import com.fensara.live.biz.live.utils.GiftUtils

class GiftWidgetClickListener(
    val widget: RoomInfoWidget,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // The camera is switched only while callState is 4, and only if an RTC engine
                // exists; in other states the click does nothing.
                if (GiftCallConnectManager.callState == 4) {
                    GiftCallManager.rtcEngine?.switchCamera()
                }
            }
            1 -> {
                widget.groupAskGift.setVisibleOrGone(false)
                // Hides the ask-gift group, then resets the call view model.
                widget.callVM.reset()
            }
            2 -> {
                // Nothing happens without a pending package and its content. Otherwise the group
                // is hidden and the countdown task is removed before sending, so the countdown no
                // longer runs.
                widget.callVM.pendingMessagePkg?.let { pkg ->
                    pkg.contentObj?.let { content ->
                        widget.groupAskGift.setVisibleOrGone(false)
                        widget.mHandler.removeCallbacks(widget.askGiftCountdownTask)
                        GiftUtils.sendGift(
                            widget.activity, content.gift, content.amount,
                            pkg.fromUserId, pkg.channelId,
                            content.callChannelName, content.triggerType
                        ) {
                            // The ask is answered once the send went through.
                            if (it) LiveApiService.askReport(content.id, true)
                        }
                    }
                }
            }
            3 -> {
                widget.onDismissCallback.invoke()
            }
            4 -> {
                // The click is logged and the popup shown only when the current room has
                // broadcaster info.
                GiftCallConnectManager.currentRoom?.broadcasterInfo?.let {
                    LiveLogHelper.getInstance().logEvent(LiveLogType.LiveCharmingClick)
                    CharmingRankPopupDialog(widget.activity, it).show()
                }
            }
            else -> {
                // Every caseIndex outside 0 to 4 opens this popup.
                LeaderboardOptPopupDialog(
                    widget.activity,
                    widget.activity,
                    widget.rankViewModel,
                    1
                ).show()
            }
        }
    }
}
