/*
 * A single dismiss listener class serves two dialogs: caseIndex picks the case, and owner, payload
 * and extra are cast to different types in each case. Case 0 handles the gift panel closing. It
 * lowers the chat list, logs how long the panel was open and that it closed, then fills the gift
 * send manager's fields and shows its send view for the selected gift and counts. Every other
 * index removes three special offer listeners.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.content.DialogInterface

import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveGiftPopDurationLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.store.purchase.PurchaseManager
import com.fensara.live.biz.store.specialoffer.SpecialOfferController
import com.fensara.live.utils.LogUtil

class GiftDismissListener(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val caseIndex: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (caseIndex) {
            0 -> {
                // owner uses a non-null cast, so a null owner or a wrong type throws. payload and
                // extra use nullable casts, so only a wrong type throws.
                val owner = owner as GiftWidget
                val room = payload as SearchLiveRoomItem?
                val channelName = extra as String?

                LogUtil.getInstance().error("showGiftDialog", "setOnDismissListener......")
                owner.chatPadWidget.adjustTopMargin(false)
                // The duration is logged only when lastOpenTime is set and channelName is
                // non-null; for example, opened at 1000 and dismissed at 4500 gives 3500 ms.
                owner.lastOpenTime?.let {
                    val dur = System.currentTimeMillis() - it.toLong()
                    channelName?.let { name ->
                        LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPopDuration, LiveGiftPopDurationLog(name, dur))
                    }
                }

                LiveLogHelper.getInstance()
                    .log(LiveLogType.LiveGiftPopClose, BaseEventData())
                owner.liveRoomGiftSendManager.lastComboId = room?.channelId
                owner.liveRoomGiftSendManager.callChannelName = owner.callVM.channelName
                owner.liveRoomGiftSendManager.lastGiftName = room?.broadcasterInfo?.userId
                // selectedGift and counts are passed as null when panelDialog is null.
                owner.liveRoomGiftSendManager.showGiftSendView(
                    owner.activity,
                    owner.panelDialog?.selectedGift,
                    owner.panelDialog?.countSelectWindow?.counts
                )
            }
            else -> {
                // Each cast must match its type, or the dismiss throws.
                SpecialOfferController.removeListeners(
                    owner as SpecialOfferController.TimerCallBack,
                    payload as PurchaseManager.PurchaseFinishCallBack,
                    extra as Runnable
                )
            }
        }
    }
}
