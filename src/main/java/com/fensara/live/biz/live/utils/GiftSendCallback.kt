/*
 * Handles the server reply to a gift send. It reports success or failure to the optional callback
 * and logs an ask-success event. It then relays each lucky-gift win in the reply to the live room
 * socket event center. The reply arrives as Any? and is cast to a BaseResponse holding a list of
 * SendGiftResp.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SendGiftResp
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.logger.LiveAskSuccessLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.isSuccess

class GiftSendCallback(val callback: ((Boolean) -> Unit)?, val giftItem: GiftItemBean, val roomId: Long?, val sessionId: String?) : Callback<Any?>() {
    override fun onError(t: Throwable) {
        callback?.invoke(false)
        LogUtil.getInstance().info("delayCheckPendingGift", "delayCheckPendingGift=${t.message}")

    }

    override fun onSuccess(t: Any?) {
        // Generic types are erased, so the cast checks only the BaseResponse class and not the
        // list element type.
        val resp = t as BaseResponse<List<SendGiftResp>>?
        if (resp.isSuccess()) {
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
        // Wins are relayed whenever data is present, even if isSuccess returned false.
        resp?.data?.let { data ->
            giftItem.let {
                LogUtil.getInstance()
                    .info("BaseSendGiftDialog", "BaseSendGiftDialog=" + resp.data?.toString())
                // giftCode must be non-null here, or this throws after the callback has already
                // been invoked.
                val giftCode = it.giftCode!!
                LiveLogHelper.getInstance()
                    .log(LiveLogType.AskSuccess, LiveAskSuccessLog(giftCode, roomId, sessionId))
                data.forEach { item ->
                    if (item.luckWinList != null) {
                        if (item.luckWinList!!.isEmpty()) {
                            // An empty win list skips to the next item.
                            return@forEach
                        }
                        item.luckWinList!!.forEach { luckyWin ->
                            val luckyGiftEvent = LuckyGiftEvent()
                            // Each win becomes its own event, carrying the item's comboId as url
                            // and its channelId as text.
                            luckyGiftEvent.url = item.comboId
                            luckyGiftEvent.luckyWin = luckyWin
                            luckyGiftEvent.text = item.channelId
                            LiveRoomSocketEventCenter.luckyGiftRelay.accept(luckyGiftEvent)
                        }
                    }
                }
            }
        }
    }

}
