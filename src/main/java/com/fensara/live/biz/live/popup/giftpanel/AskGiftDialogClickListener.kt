/*
 * Handles clicks on the ask-gift dialog's buttons according to the action code it was built with:
 * 0 cancels the dialog, and any other value logs the click, sends the requested gift and closes
 * the dialog.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.view.View
import com.fensara.live.biz.live.logger.GiftEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class AskGiftDialogClickListener(private val dialog: AskGiftLuckyGiftDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.cancel()
            }

            else -> {
                // When contentObj is null nothing happens, so the dialog stays open and no gift is
                // sent.
                dialog.askGift.contentObj?.let {
                    it.gift?.giftCode?.let { code ->
                        LiveLogHelper.getInstance().log(
                            LiveLogType.AskWindowSendButton,
                            GiftEventLog(code, it.amount, "lucky")
                        )
                    }
                    // The log entry above is skipped when there is no gift code, but the send
                    // still goes ahead.
                    dialog.sendGift(
                        it.gift,
                        it.amount,
                        dialog.askGift.fromUserId,
                        dialog.askGift.channelId,
                        dialog.askGift.contentObj?.triggerType
                    )
                    dialog.onSend?.invoke()
                    dialog.dismiss()
                }
            }
        }
    }
}
