/*
 * Plays a mic gift animation on the receiving user's seat for each combo event, using the gift's
 * animation URL and type and the event's current send count.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.popup.combo.ComboEvent

class ComboEventObserver(private val fragment: PartyRoomFragment) : (List<ComboEvent>) -> Unit {

    override fun invoke(events: List<ComboEvent>) {
        events.forEach { event ->
            val giftInfo = event.giftBean ?: return@forEach
            // An event without a gift or an animation URL is skipped alone; the rest of the batch
            // still plays.
            val url = giftInfo.micAnimation ?: return@forEach

            val userId = event.toUser?.userId
            val giftId = event.comboId
            val giftNum = event.curNeedSendNum
            fragment.binding.partyContainerView.playGiftEffect(
                userId,
                url,
                event.giftBean?.micAnimationType,
                giftNum.toInt()
            )
        }
    }
}
