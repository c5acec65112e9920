/*
 * Drives the gift layer of a call screen. init binds the shared animation play queue to four views
 * found in rootGroup and forwards account diamond changes to the panel dialog, and hide resets
 * that queue. showGiftPanel builds one panel dialog on its first call, then refreshes the dialog's
 * target fields before each show. The dialog stays in panelDialog and is reused across opens, so
 * diamond updates reach it only after it has been created once.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallVM
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.vapplayer.AnimView
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView

class GiftWidget(
    activity: AppCompatActivity,
    callVM: GiftCallVM,
    val chatPadWidget: ChatPadWidget,
    private val rootGroup: ViewGroup
) : BaseGiftCallWidget(activity, callVM) {

    val liveRoomGiftSendManager by lazy { LiveRoomGiftSendManager() }

    /**
     * Each view is looked up on first access, so init must run only after rootGroup holds these
     * ids.
     */
    private val svgaGift by lazy<SVGAImageView> { rootGroup.findViewById<SVGAImageView>(R.id.svgGift) }
    private val enterItemView by lazy<EnterItemView> { rootGroup.findViewById(R.id.enterItemView) }
    private val vapView by lazy<AnimView> { rootGroup.findViewById(R.id.vapView) }
    private val hostlessEnterView by lazy<HostlessEnterView> { rootGroup.findViewById(R.id.hostlessItemView) }

    var panelDialog: GiftPanelPopupDialog2? = null
    var lastOpenTime: Long? = null

    override fun init() {
        SvgPlayQueueManager.animatePlayQueue().bindViewsAndStart(svgaGift, enterItemView, vapView, hostlessEnterView)

        // The activity is the lifecycle owner here. Until the first showGiftPanel, panelDialog is
        // null and these updates are dropped, so showGiftPanel seeds the dialog with the cached
        // count.
        DiamondsModel.accountLiveData.observe(activity) { account ->
            panelDialog?.postDiamondsUpdate(account.availableDiamond)
        }
    }


    override fun hide() {
        // Only the animation queue is reset here, while panelDialog and the diamond observer stay
        // in place.
        SvgPlayQueueManager.animatePlayQueue().reset()
    }

    override fun release() {
    }

    fun showGiftPanel() {
        val currentRoom = GiftCallConnectManager.currentRoom
        // The show listener and the first diamond count are attached only when the dialog is
        // created.
        if (panelDialog == null) {
            panelDialog = GiftPanelPopupDialog2(activity, false)
            panelDialog?.setOnShowListener(GiftShowListener(this))
            panelDialog?.postDiamondsUpdate(DiamondsModel.cachedAvailableDiamond)
        }
        // Room, call and target fields, and the dismiss listener holding the room, are refreshed on
        // every open because the current room may change between opens while the dialog is reused.
        panelDialog?.setOnDismissListener(GiftDismissListener(this, currentRoom, "click_gift_icon", 0))
        panelDialog?.channelId = currentRoom?.channelId
        panelDialog?.callChannelName = callVM.channelName
        panelDialog?.roomId = "click_gift_icon"
        panelDialog?.toUserId = currentRoom?.broadcasterInfo?.userId
        panelDialog?.countdownSeconds = 0
        // Set on every open just before show, so it holds the latest open, not the first.
        lastOpenTime = System.currentTimeMillis()
        panelDialog?.show()
    }
}
