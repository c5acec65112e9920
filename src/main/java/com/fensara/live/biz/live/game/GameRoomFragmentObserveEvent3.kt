/*
 * Reacts to an ask-gift message by building and showing one of three gift dialogs. Messages for
 * another channel, or without content or a gift, are dropped. Prop items open the call-gift
 * dialog, which needs the room's broadcaster info and call ticket and sends its action back to the
 * fragment through GameRoomFragmentObserveEvent31. Other gifts open the lucky or the normal dialog
 * depending on gift type, and each dialog is preceded by an ask-window exposure log.
 */
package com.fensara.live.biz.live.game

import android.app.Dialog
import com.fensara.live.biz.live.LiveOnAskGiftMessagePkg
import com.fensara.live.biz.live.logger.GiftEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.giftpanel.AskGiftCallGiftDialog
import com.fensara.live.biz.live.popup.giftpanel.AskGiftLuckyGiftDialog
import com.fensara.live.biz.live.popup.giftpanel.AskGiftNormalGiftDialog

internal class GameRoomFragmentObserveEvent3(
    private val fragment: GameRoomFragment
) : Function1<LiveOnAskGiftMessagePkg, Unit>{
    override fun invoke(p1: LiveOnAskGiftMessagePkg) {
        // The match uses contains, so a message channel id that merely includes the room's id
        // passes; for example, room abc accepts message channel xabcx.
        if (fragment.roomInfo?.channelId == null ||
            p1.channelId == null ||
            !p1.channelId!!.contains(fragment.roomInfo!!.channelId!!)
        ) return

        if (p1.contentObj != null && p1.contentObj!!.gift != null) {
            val dialog: Dialog

            if (p1.contentObj!!.itemType == "prop") {
                // If broadcaster info or the call ticket is missing, the handler returns quietly
                // before any exposure log.
                val broadcasterInfo = fragment.roomInfo?.broadcasterInfo ?: return
                val callTicket = fragment.roomInfo?.callTicket ?: return
                //曝光
                LiveLogHelper.getInstance().log(
                    LiveLogType.AskWindowPv,
                    GiftEventLog(p1.contentObj!!.gift!!.giftCode!!, p1.contentObj!!.amount, "general")
                )
                dialog = AskGiftCallGiftDialog(
                    fragment.requireActivity(), p1, broadcasterInfo, callTicket,
                    GameRoomFragmentObserveEvent31(fragment)
                )
            } else {
                // 主播问询弹窗
                if (p1.contentObj!!.gift!!.type == 1) {
                    //曝光
                    LiveLogHelper.getInstance().log(
                        LiveLogType.AskWindowPv,
                        GiftEventLog(p1.contentObj!!.gift!!.giftCode!!, p1.contentObj!!.amount, "lucky")
                    )
                    // Gift type 1 gets the lucky dialog with a lucky exposure tag; every other
                    // type gets the normal dialog tagged general, the same tag prop items use.
                    dialog = AskGiftLuckyGiftDialog(fragment.requireContext(), p1)
                } else {
                    //曝光
                    LiveLogHelper.getInstance().log(
                        LiveLogType.AskWindowPv,
                        GiftEventLog(p1.contentObj!!.gift!!.giftCode!!, p1.contentObj!!.amount, "general")
                    )
                    dialog = AskGiftNormalGiftDialog(fragment.requireContext(), p1)
                }
            }
            // Each accepted message shows a new dialog; dialogs shown earlier are not dismissed
            // here.
            dialog.show()
        }
    }

}
