/*
 * Shows an ask-for-gift dialog when a message for the current live room arrives. It drops messages
 * whose channel id differs from the room's, compared case-sensitively, and messages that lack
 * content or a gift. It then picks a dialog by item type and gift type, logs an AskWindowPv event
 * with the gift code, amount and a category, and shows the dialog.
 */
package com.fensara.live.biz.live

import android.app.Dialog
import com.fensara.live.biz.live.logger.GiftEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.giftpanel.AskGiftCallGiftDialog
import com.fensara.live.biz.live.popup.giftpanel.AskGiftLuckyGiftDialog
import com.fensara.live.biz.live.popup.giftpanel.AskGiftNormalGiftDialog

/**监听求礼物事件*/
class ObserveEventAskGiftHandler(private val activity: LiveRoomActivity) :
    (LiveOnAskGiftMessagePkg) -> Unit {
    override fun invoke(pkg: LiveOnAskGiftMessagePkg) {
        val roomInfo = activity.roomInfo ?: return
        // A null channel id on either side also counts as another room.
        if (roomInfo.channelId == null || pkg.channelId == null || !pkg.channelId.equals(
                activity.roomInfo!!.channelId, false
            )
        ) {
            //不是当前直播间
            return
        }
        if (pkg.contentObj == null || pkg.contentObj!!.gift == null) {
            return
        }
        // Case order matters: item type prop is checked first, so a prop whose gift type is 1
        // still gets the call-gift dialog.
        val dialog: Dialog = when {
            pkg.contentObj!!.itemType == "prop" -> {
                // A missing broadcaster or call ticket returns without logging or showing
                // anything.
                val anchorInfo = activity.roomInfo?.broadcasterInfo ?: return
                val callTicket = activity.roomInfo?.callTicket ?: return
                LiveLogHelper.getInstance().log(
                    LiveLogType.AskWindowPv,
                    GiftEventLog(pkg.contentObj!!.gift!!.giftCode!!, pkg.contentObj!!.amount, "general")
                )
                val callback = ObserveEventAskGiftCallback(activity)
                AskGiftCallGiftDialog(activity, pkg, anchorInfo, callTicket, callback)
            }
            pkg.contentObj!!.gift!!.type == 1 -> {
                LiveLogHelper.getInstance().log(
                    LiveLogType.AskWindowPv,
                    GiftEventLog(pkg.contentObj!!.gift!!.giftCode!!, pkg.contentObj!!.amount, "lucky")
                )
                // The lucky and normal dialogs are built on currentActivity rather than on the
                // room activity itself.
                AskGiftLuckyGiftDialog(activity.currentActivity!!, pkg)
            }
            else -> {
                LiveLogHelper.getInstance().log(
                    LiveLogType.AskWindowPv,
                    GiftEventLog(pkg.contentObj!!.gift!!.giftCode!!, pkg.contentObj!!.amount, "general")
                )
                AskGiftNormalGiftDialog(activity.currentActivity!!, pkg)
            }
        }
        dialog.show()
    }
}
