/*
 * Runs when the gift dialog closes. It logs the close, calls the fragment's updateChatPadMargin
 * with false, and records a LiveGiftPopClose event. GiftShowListener makes the matching call with
 * true when the dialog opens.
 */
package com.fensara.live.biz.live.game

import android.content.DialogInterface
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.utils.LogUtil

class GiftDismissListener(private val fragment: GameRoomFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        LogUtil.getInstance().error("showGiftDialog", "setOnDismissListener......")
        fragment.updateChatPadMargin(false)
        LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPopClose, BaseEventData())
    }
}
