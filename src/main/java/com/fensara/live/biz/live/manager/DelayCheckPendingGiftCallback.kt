/*
 * Handles the reply to a pending-gift check. On success it logs how long the check took, measured
 * from the shared startTime holder. It then turns every lucky win in each SendGiftResp of the
 * reply into a LuckyGiftEvent and pushes it to LiveRoomSocketEventCenter.luckyGiftRelay. On
 * failure it only logs the error message.
 */
package com.fensara.live.biz.live.manager

import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SendGiftResp
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import kotlin.jvm.internal.Ref

/**
 * startTime is a mutable holder, so the elapsed time uses whatever value it holds when the reply
 * arrives, not when this callback was created.
 */
class DelayCheckPendingGiftCallback(private val startTime: Ref.LongRef) :
    Callback<Any?>() {
    override fun onError(t: Throwable) {
        LogUtil.getInstance().info("delayCheckPendingGift", "delayCheckPendingGift=" + t.message)
    }

    override fun onSuccess(o: Any?) {
        // A null response or null data skips all logging and event dispatch.
        val response = o as BaseResponse<*>?
        response?.data?.let { data ->

            val nowTime = System.currentTimeMillis()

            LogUtil.getInstance()
                .error(
                    "LiveRoomGiftSendManager",
                    "delayCheckPendingGift spendTime = ${nowTime - startTime.element}${
                        (response.data as List<*>?)?.toString()
                    }"
                )

            // The data list is cast without checks, so every element is treated as a SendGiftResp.
            for (giftResp in data as List<SendGiftResp>) {
                // Responses whose luckWinList is null or empty produce no events, and each win in
                // a non-empty list produces its own event.
                if (giftResp.luckWinList != null && !giftResp.luckWinList!!.isEmpty()) {
                    val url: String? = giftResp.comboId
                    for (luckyWin in giftResp.luckWinList!!) {
                        val luckGiftEvent = LuckyGiftEvent()
                        luckGiftEvent.url = url
                        luckGiftEvent.luckyWin = luckyWin
                        luckGiftEvent.text = giftResp.channelId
                        LiveRoomSocketEventCenter.luckyGiftRelay.accept(luckGiftEvent)
                    }
                }
            }
        }
    }


}
