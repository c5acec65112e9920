/*
 * Restores the live stream layout when the gift panel dialog closes, then records how long the
 * panel was open and logs a close event. It also prepares the gift send manager and shows its send
 * view using the panel's current gift and count choices.
 */
package com.fensara.live.biz.live

import android.content.DialogInterface
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveGiftPopDurationLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.utils.LogUtil

internal class GiftPopDismissListener(private val activity: LiveRoomActivity, private val popupSource: String?) : DialogInterface.OnDismissListener{

    override fun onDismiss(dialogInterface: DialogInterface?) {
        LogUtil.getInstance().error("showGiftDialog", "setOnDismissListener......")
        // The stream margin the open panel changed is restored first, so it is reset even if a
        // later step throws.
        activity.adjustStreamTopMargin(false)
        val start: Long? = activity.lastGiftPanelTime
        if (start != null) {
            // Elapsed milliseconds since the activity stored lastGiftPanelTime; if that time is
            // null, the duration step is skipped entirely.
            val end: Long = System.currentTimeMillis() - start
            // The duration event needs a source label, so a listener built with a null popupSource
            // only logs the close event.
            if (popupSource != null) {
                LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPopDuration, LiveGiftPopDurationLog(popupSource, end))
            }
        }
        LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPopClose, BaseEventData())
        activity.giftSendManager.lastComboId = activity.roomInfo?.channelId
        activity.giftSendManager.pendingReq = null
        activity.giftSendManager.lastGiftName = activity.roomInfo?.broadcasterInfo?.userId
        // The gift and counts are read from giftPanelDialog after it has closed; either argument
        // is null when that dialog reference is null.
        activity.giftSendManager.showGiftSendView(activity, activity.giftPanelDialog?.selectedGift, activity.giftPanelDialog?.countSelectWindow?.counts)
    }
}
