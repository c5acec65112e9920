/*
 * Forwards taps on the ask-gift dialog's buttons. The sending action logs a send-button event,
 * then sends the asked gift and amount back to the asker through the dialog's sendGift; the other
 * path goes through cancel, which reports a decline.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.view.View
import com.fensara.live.biz.live.logger.GiftEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

class GiftDialogClickListener(
    private val dialog: AskGiftNormalGiftDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 closes the dialog, any other action sends the asked gift
        when (action) {
            0 -> dialog.cancel()
            else -> {
                // Without ask content, nothing is logged or sent and the dialog stays open.
                val content = dialog.askGift.contentObj ?: return
                LiveLogHelper.getInstance().log(
                    LiveLogType.AskWindowSendButton,
                    GiftEventLog(content.gift!!.giftCode!!, content.amount, "general")
                )
                dialog.sendGift(
                    content.gift,
                    content.amount,
                    dialog.askGift.fromUserId,
                    dialog.askGift.channelId,
                    dialog.askGift.contentObj?.triggerType
                )
            }
        }
    }
}
