/*
 * Turns a batch of combo gift events into one queued gift animation. The animation goes to every
 * recipient in the batch, but it uses only the first event's icon, count and funny flag.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.popup.combo.ComboEvent

/**
 * List of send-gift events → enqueue gift animation.
 */
class ComboGiftAnimationHandler(
    private val fragment: PartyRoomFragment
) : (List<ComboEvent>) -> Unit {
    override fun invoke(events: List<ComboEvent>) {
        // Recipients come from every event; events with no user or no user id are skipped.
        val toUserIds = events.mapNotNull { it.toUser?.userId }

        // An empty list returns here, before any gift data is read.
        val firstEvent = events.firstOrNull() ?: return
        val iconUrl = firstEvent.giftBean?.icon
            ?: firstEvent.giftBean?.packageGiftItemBean?.giftInfo?.icon
        val count = firstEvent.curNeedSendNum.toInt()
        // Nothing is queued if neither the gift nor its package gift info has an icon, or if no
        // recipient was found.
        if (iconUrl.isNullOrEmpty() || toUserIds.isEmpty()) return
        val isFunny = firstEvent.giftBean?.isFunnyGift ?: false

        fragment.patternView?.binding?.partyGiftView?.enqueueGift(iconUrl, toUserIds, count, isFunny)
    }
}
