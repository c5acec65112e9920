/*
 * Connects the gift panel dialog to the anchor's room. On send, it points the dialog at the
 * room's channel and broadcaster, then sends the dialog's selected gift.
 */
package com.live

import com.live.bean.AnchorSearchLiveRoomItem
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.dialogs.activity_banner.Result

class GiftPanelCallbackImpl(
    private val activity: AnchorLiveRoomActivity,
    private val result: Result<AnchorSearchLiveRoomItem>?,
    private val dialog: GiftPanelPopupDialog2
) : GiftPanelPopupDialog2.GiftPanelCallback {
    override fun onSendGift() {
        // A null result or missing data leaves channelId null; it is not skipped.
        dialog.channelId = result?.data?.channelId
        dialog.roomId = result?.data?.channelId
        // Gifts sent from the anchor's room go to the broadcaster
        dialog.toUserId = result?.data?.broadcasterInfo?.userId
        dialog.selectedGift?.let { dialog.sendGift(it) }
    }

    /**
     * Always returns false, whatever bean is selected.
     */
    override fun onGiftSelected(bean: GiftItemBean?): Boolean = false
}
