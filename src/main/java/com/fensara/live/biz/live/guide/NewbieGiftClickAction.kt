/*
 * Handles a tap on the newbie-gift button. It follows the broadcaster if needed, sends the gift at
 * the dialog's selected index, and then closes the dialog. Gifts that carry a package item go
 * through LiveGiftModel.sendPackageGift with separate success and failure actions. Other gifts go through
 * GiftUtils with a single callback.
 */
package com.fensara.live.biz.live.guide

import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.liv.usercenter.user_task.NewbieGiftPopupExtra
import com.fensara.live.biz.live.bean.SendGiftInfo
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.biz.live.utils.GiftUtils

internal class NewbieGiftClickAction(
    private val isFollow: Boolean,
    private val dialog: InduceSendNewbieGiftDialog,
    private val newbieGiftPopupExtra: NewbieGiftPopupExtra?
) : () -> Unit {

    override fun invoke() {
        // A follow is requested only when the user isn't following and a live-room item exists. A
        // null broadcaster reaches follow as a null user id.
        if (!isFollow) {
            dialog.liveRoomItem?.let {
                ContactModel.instance.followUser(it.broadcasterInfo?.userId, it.channelId, null)
            }
        }
        // getOrNull turns an out-of-range index, or a missing extra or list, into null. That sends
        // control to the else branch with a null gift.
        val giftInfoItem = newbieGiftPopupExtra?.giftInfoList?.getOrNull(dialog.selectedIndex.value)
        val giftBean = giftInfoItem?.giftInfo
        if (giftBean?.packageGiftItemBean != null) {
            // This path needs a gift code and broadcaster info. The non-null assertions throw
            // NullPointerException if either is absent.
            val sendGiftInfo = SendGiftInfo(
                null,
                dialog.liveRoomItem?.channelId,
                1,
                giftBean.packageGiftItemBean?.giftInfo?.giftCode!!,
                dialog.liveRoomItem?.broadcasterInfo!!.userId,
                1
            )
            LiveGiftModel.instance.sendPackageGift(
                sendGiftInfo,
                SendNewbieGiftClickLambda(giftInfoItem!!, dialog),
                SendNewbieLogOnClick(dialog, giftInfoItem)
            )
        } else {
            GiftUtils.instance.sendGift(
                dialog.requireContext(),
                giftBean,
                1L,
                dialog.liveRoomItem?.broadcasterInfo?.userId,
                dialog.liveRoomItem?.channelId,
                null,
                null,
                SendNewbieLogOnToggle(dialog, giftInfoItem)
            )
        }
        // The dialog is dismissed right after the send starts, without waiting for the callbacks.
        // The callbacks still receive the dialog.
        dialog.dismiss()
    }
}
