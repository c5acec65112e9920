/*
 * Handles taps on the live-room gift float view: one mode hides the floating window, the other
 * sends or extends a gift combo. The combo path checks the cached diamond balance, deducts the
 * cost locally, then either adds to the manager's pending SendGiftReq for the same gift or starts
 * a new one. It then emits a ComboEvent through the socket event relay and asks the manager to
 * check pending gifts after a delay. State is shared through the manager's gift, pendingReq,
 * pendingReqs and comboLayout fields.
 */
package com.fensara.live.biz.live.manager

import android.app.Activity
import android.os.Vibrator
import android.view.View
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.biz.live.logger.LiveGiftFloatClickGift
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.widget.liveroomfloatview.LiveRoomFloat
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.utils.LogUtil
import java.util.UUID

/**
 * The primary constructor's mode argument is never stored. Only the two secondary constructors set
 * mode (0 or 1), so they select the behaviour. A listener built directly through the primary
 * constructor keeps -2 and matches no branch in onClick.
 */
class GiftSendClickListener(mode: Int, val activity: Activity, val manager: LiveRoomGiftSendManager): View.OnClickListener {
    var mode: Int = -2
    constructor(activity: Activity, manager: LiveRoomGiftSendManager):this(-2, activity, manager){
        this.mode = 0
    }
    constructor(manager: LiveRoomGiftSendManager,activity: Activity):this(-2, activity, manager){
        this.mode = 1
    }

    override fun onClick(v: View?) {
        when(mode){
            0->{
                LiveRoomFloat.getInstance().hideFloat(activity)
        manager.floatViewShown = false
            }
            1->{
                //启动连击动画
                LogUtil.getInstance().info("LiveRoomGiftSendManager","comboLayout")
                // Without a selected gift, the click ends here, before the cover is shown.
                val giftBean = manager.gift ?: return
                manager.comboCover?.visibility = View.VISIBLE
                // Total cost of one click, for example price 10 with defaultBatch 5 gives 50.
                val priceCount = giftBean.price!! * giftBean.defaultBatch
                val diamond = DiamondsModel.cachedAvailableDiamond
                // With 40 diamonds and a cost of 50, the recharge dialog opens and the combo UI is
                // hidden. With 120 diamonds, the cache drops to 70 before any request is sent.
                if(diamond < priceCount) {
                    val type = when (giftBean.type) {
                        1 -> "auto_not_enough_luck_gift"
                        else -> "auto_not_enough_gift"
                    }
                    RechargeDialogHolder.show2(activity, false, type)
                    manager.comboLayout?.startDownProgress?.visibility = View.INVISIBLE
                    manager.comboCover?.visibility = View.INVISIBLE
                    return
                } else {
                    DiamondsModel.cachedAvailableDiamond = diamond - priceCount
                }

                //手机震动
                val vibrator = activity.getSystemService(Activity.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(100)
                manager.comboCover?.startAnimation()

                // The delay is chosen before pendingReq may be replaced below. A click on a
                // different gift while another combo is pending still gets 1600.
                val delayTime:Long = if (manager.pendingReq == null) {//不存在
                    10
                } else {
                    1600
                }

                val groupBean = giftBean
                val pReq = manager.pendingReq
                // A matching gift code means this click continues the current combo, so only its
                // amount grows.
                if (groupBean.giftCode == pReq?.giftCode) {
                    //存在  数量加累积
                    pReq!!.amount+=groupBean.defaultBatch

                    LiveLogHelper.getInstance().log(LiveLogType.LiveGiftFloatClickCombo, LiveGiftFloatClickGift(
                        gift_name = groupBean.giftName ?: "null",
                        number = groupBean.defaultBatch
                    ) )
                }else{
                    //将gift send 以前的置为 无效
                    manager.pendingReq?.apply {
                        this.comboState = false
                        manager.gift = null
                        //结束连击动画
                        manager.comboLayout?.hide()
                    }
                    val gift = SendGiftReq()
                    val uuid = UUID.randomUUID().toString()
                    // The combo id is a random UUID with its dashes removed.
                    gift.comboId = uuid.replace("-", "", true)
                    gift.comboState = true
                    gift.giftCode = groupBean.giftCode
                    gift.channelId = manager.lastComboId
                    gift.callChannelName = manager.callChannelName
                    gift.fromUserId = AccountModel.getInstance().userId
                    gift.toUserId = manager.lastGiftName
                    gift.step = groupBean.defaultBatch.toLong()
                    // The step and starting amount are both one batch, and lastCount starts at 0.
                    gift.amount = groupBean.defaultBatch.toLong()
                    gift.lastCount = 0
                    gift.lastComboTime = System.currentTimeMillis()
                    gift.source = 0
                    manager.pendingReq = gift
                    manager.gift = groupBean
                    manager.pendingReqs
                        .add(gift) //存起来

                    LiveLogHelper.getInstance().log(LiveLogType.LiveGiftFloatClick, LiveGiftFloatClickGift(
                        gift_name = groupBean.giftName ?: "null",
                        number = groupBean.defaultBatch
                    ))
                }


                LogUtil.getInstance().error("LiveRoomGiftSendManager","delayTime===$delayTime")

                //通知combo动画
                manager.pendingReq?.let {
                    val comboEvent = ComboEvent()
                    comboEvent.comboId = it.comboId
                    comboEvent.giftBean = groupBean
                    comboEvent.lastComboTime = it.lastComboTime
                    // A new request shows defaultBatch here, for example 5. A second click on the
                    // same gift raises amount, giving 10.
                    comboEvent.curNeedDisplayNum =
                        (it.amount + it.lastCount)
                    manager.comboLayout?.showCombo()

                    val userGiftBean = UserGiftBean()
                    userGiftBean.senderName = AccountModel.getInstance().nickName
                    userGiftBean.senderUrl =AccountModel.getInstance().avatarUrl

                    LiveRoomSocketEventCenter.comboEventRelay.accept(comboEvent)


                }

                // This runs on every successful combo click, including ones that only increased an
                // existing request's amount.
                manager.delayCheckPendingGift(delayTime)


            }
        }
    }
}
