/*
 * Queues a gift animation on the party gift view, using only the first message of an incoming gift
 * package.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveRoomGiftMsgPkg

internal class RegisterEventGiftHandler(private val fragment: PartyRoomFragment) : (LiveRoomGiftMsgPkg) -> Unit {
    override fun invoke(pkg: LiveRoomGiftMsgPkg) {
        val msg = pkg.message?.firstOrNull()
        val icon = msg?.contentObj?.liveGiftVO?.icon
        val amount = msg?.contentObj?.amount
        val hasMicAnimation = msg?.contentObj?.liveGiftVO?.micAnimation?.isNotEmpty() == true
        // The sender is left out unless the gift was also sent to themselves
        val owners = pkg.linkUserData?.mapNotNull { it.userId }?.filterNot { msg?.sendToSelf != true && it == msg?.fromUserId }
        // Nothing is queued without an icon, recipients or an amount.
        if (!icon.isNullOrEmpty() && !owners.isNullOrEmpty() && amount != null) {
            fragment.patternView?.binding?.partyGiftView?.enqueueGift(icon, owners, amount, hasMicAnimation)
        }
    }
}
