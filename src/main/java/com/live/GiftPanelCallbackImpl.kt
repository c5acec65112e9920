/*
 * Connects the gift panel dialog to the activity's gift send manager. On send, it points the
 * manager at the room's channel and broadcaster, then sends the dialog's selected gift with the
 * chosen count.
 */
package com.live

import com.live.bean.AnchorSearchLiveRoomItem
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.dialogs.activity_banner.Result

class GiftPanelCallbackImpl(
    private val activity: AnchorLiveRoomActivity,
    private val result: Result<AnchorSearchLiveRoomItem>?,
    private val dialog: GiftPanelPopupDialog2
) : GiftPanelPopupDialog2.GiftPanelCallback {
    override fun onSendGift() {
        val manager: LiveRoomGiftSendManager = activity.giftSendManager
        // A null result or missing data leaves channelId null; it is not skipped.
        manager.channelId = result?.data?.channelId
        manager.receiverUserIds = null
        // Gifts sent from the anchor's room go to the broadcaster
        manager.receiverUserId = result?.data?.broadcasterInfo?.userId
        activity.giftSendManager.sendGift(activity, dialog.selectedGift, dialog.countPanel.selectedCount)
    }

    /**
     * Always returns false, whatever bean is selected.
     */
    override fun onGiftSelected(bean: GiftItemBean?): Boolean = false
}
