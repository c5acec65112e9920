/*
 * Plays a gift's mic animation on the seats of linked users when someone else sends a gift in the
 * live room. Only the first message of each package is read, and gifts from the current user are
 * ignored.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomGiftMsgPkg

class LiveRoomGiftObserver(private val fragment: PartyRoomFragment) : (LiveRoomGiftMsgPkg) -> Unit {
    override fun invoke(msgPkg: LiveRoomGiftMsgPkg) {
        val giftMsg = msgPkg.message?.firstOrNull() ?: return
        if (giftMsg.fromUserId != AccountModel.instance.userId) {
            val content = giftMsg.contentObj
            if (content != null) {
                val amount = content.amount
                val giftVO = content.liveGiftVO
                if (giftVO == null) {
                    return
                }
                val userId = giftMsg.fromUserId

                // url
                val url = giftVO.micAnimation

                if (url.isNullOrEmpty()) {
                    return
                }
                // A package without linkUserData plays nothing.
                val userIdList = msgPkg.linkUserData?.map { it.userId }
                // The sender's own seat is dropped unless sendToSelf is true: with linked users A
                // and B and sender A, only B plays, but with sendToSelf true both play.
                userIdList?.let { uids ->
                    val targetIdList = uids.filterNot {
                        giftMsg.sendToSelf != true && it == userId
                    }
                    for (targetId in targetIdList) {
                        fragment.binding.partyContainerView.playGiftEffect(
                            targetId,
                            giftVO.micAnimation,
                            giftVO.micAnimationType,
                            amount
                        )
                    }
                }
            }
        }
    }
}
