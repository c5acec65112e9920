/*
 * Sends an asked-for gift from the current account and reports how the ask ended. sendGift checks
 * the cost against the locally cached diamond balance and opens the recharge dialog when the
 * balance is short. Otherwise it deducts the cost, publishes a combo event, posts the send
 * request, reports acceptance and closes the dialog, all without waiting for the server.
 * Lucky-gift wins in the server reply become events on the room's lucky-gift relay. Cancelling the
 * dialog instead reports the ask as declined.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.app.Dialog
import android.content.Context
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveOnAskGiftMessagePkg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.biz.live.SendGiftResp
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.logger.LiveAskSuccessLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.generateUuid

open class BaseSendGiftDialog(context: Context, val askGift: LiveOnAskGiftMessagePkg) :
    Dialog(context, R.style.RBDS) {



    /**
     * fromUserId is the asker, who receives the gift: it becomes toUserId, while the sender id
     * comes from AccountModel. A null bean or count returns with no report and leaves the dialog
     * open.
     */
    fun sendGift(bean: GiftItemBean?, giveCount: Long?, fromUserId: String?, channelId: String?, triggerType: String?) {
        if (bean == null || giveCount == null) {
            return
        }
        val showDialog = if (bean.price!!.toLong() * giveCount > DiamondsModel.cachedAvailableDiamond) {
            true
        } else {
            bean.price!!.toLong() * giveCount > DiamondsModel.cachedAvailableDiamond
        }
        // Cost is price times count, e.g. price 50 and count 3 costs 150. With 120 cached
        // diamonds, the recharge dialog opens with the lucky or normal source chosen by bean.type,
        // and the method returns with the dialog open and nothing reported.
        if (showDialog) {
            val source = if (bean.type == 1) {
                "ask_lucky_gift_not_enough"
            } else "ask_normal_gift_not_enough"
            RechargeDialogHolder.showRechargeDialog(
                getContext(),
                false,
                source
            )
            return
        }
        // The balance is lowered before the request goes out, so 200 cached minus 150 leaves 50
        // while the send is still pending.
        if (bean.price!!.toLong() * giveCount <= DiamondsModel.cachedAvailableDiamond) {
            DiamondsModel.cachedAvailableDiamond -= bean.price!!.toLong() * giveCount
        }
        // Each send is its own combo: a new id, step and amount both set to the count, and no
        // earlier count.
        val req = SendGiftReq()
        req.comboId = generateUuid()
        req.comboState = true
        req.giftCode = bean.giftCode
        req.channelId = channelId
        req.fromUserId = AccountModel.getFromUserId()
        req.toUserId = fromUserId
        req.step = giveCount
        req.amount = giveCount
        req.lastCount = 0L
        req.lastComboTime = System.currentTimeMillis()
        req.source = 1

        val event = ComboEvent()
        event.comboId = req.comboId
        event.giftBean = bean
        event.lastComboTime = req.lastComboTime
        event.curNeedDisplayNum = req.amount + req.lastCount
        val userGiftBean = UserGiftBean()
        userGiftBean.senderName = AccountModel.getSenderName()
        userGiftBean.senderUrl = AccountModel.getSenderUrl()
        // The combo animation is published right away, before the server answers.
        LiveRoomSocketEventCenter.comboEventRelay.accept(event)
        val list = ArrayList<SendGiftReq>(1)
        list.add(req)
        val liveApiService = LiveApiService
        liveApiService.postBatchSendGift(list, object : Callback<BaseResponse<List<SendGiftResp>>>() {
            override fun onError(t: Throwable) {
                LogUtil.getInstance().info("delayCheckPendingGift", "delayCheckPendingGift=${t.message}")
            }

            override fun onSuccess(data: BaseResponse<List<SendGiftResp>>?) {
                val baseResp = data as BaseResponse<*>?
                val result = baseResp?.data as List<SendGiftResp>?
                if (result != null) {
                    LogUtil.getInstance().info("BaseSendGiftDialog", "BaseSendGiftDialog=${baseResp?.data?.toString()}")
                    LiveLogHelper.getInstance()
                        .log(
                            LiveLogType.AskSuccess,
                            LiveAskSuccessLog(bean.giftCode!!, giveCount, triggerType)
                        )
                    // Each non-empty win list yields one LuckyGiftEvent per win, carrying that
                    // response's comboId and channelId.
                    for (sendGiftResp in result) {
                        if (sendGiftResp.luckWinList != null) {
                            if (sendGiftResp.luckWinList!!.isEmpty()) {
                                // An empty win list is skipped; later responses are still processed.
                                continue
                            }
                            for (r in sendGiftResp.luckWinList!!) {
                                val luckyGiftEvent = LuckyGiftEvent()
                                luckyGiftEvent.url = sendGiftResp.comboId
                                luckyGiftEvent.luckyWin = r
                                luckyGiftEvent.text = sendGiftResp.channelId
                                LiveRoomSocketEventCenter.luckyGiftRelay.accept(luckyGiftEvent)
                            }
                        }
                    }
                }
            }
        })

        // The ask is reported as accepted and the dialog is dismissed as soon as the request is
        // posted; dismiss does not go through cancel, so no declined report follows.
        LiveApiService.askReport(askGift.contentObj?.id, true)
        dismiss()
    }

    /**
     * Dialog.cancel ends in dismiss, so cancelling both closes the dialog and reports the ask as
     * declined; because this override is final, subclasses cannot drop that report.
     */
    final override fun cancel() {
        super.cancel()
        LiveApiService.askReport(askGift.contentObj?.id, false)
    }

}
