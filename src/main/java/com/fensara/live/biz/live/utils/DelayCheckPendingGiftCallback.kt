/*
 * Handles the result of a delayed pending-gift check. On success it logs the reply, then turns
 * every lucky win in every returned SendGiftResp into a LuckyGiftEvent and passes it to
 * LiveRoomSocketEventCenter.luckyGiftRelay. The caller must set helper before the callback runs,
 * and startTime is used only for the elapsed-time log. Errors are only logged.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SendGiftResp
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

/**
 * 延迟检查待处理礼物的回调，分发幸运礼物中奖事件
 */
class DelayCheckPendingGiftCallback() : Callback<Any?>() {
    /**
     * This is lateinit, so reading it in onSuccess before it has been assigned throws.
     */
    lateinit var helper: SendGiftHelper
    var startTime: Long = 0

    override fun onError(t: Throwable) {
        LogUtil.getInstance().debug("delayCheckPendingGift", "delayCheckPendingGift=" + t.message)
    }

    override fun onSuccess(o: Any?) {
        val resp = o as BaseResponse<*>?
        LogUtil.getInstance().info(
            "LiveRoomGiftSendManager", "delayCheckPendingGift data=" + resp?.code + "," + resp?.msg
        )
        // A null response or null data ends the call here, and no event is dispatched.
        if (resp?.data == null) {
            return
        }
        val listResp = resp.data as List<SendGiftResp>
        val startTime: Long = startTime
        val helper = helper
        val endTime = System.currentTimeMillis()
        LogUtil.getInstance().info(
            "LiveRoomGiftSendManager",
            "delayCheckPendingGift spendTime = " + (endTime - startTime) + (if (resp.data == null) null else resp.data.toString())
        )
        for (item in listResp) {
            LogUtil.getInstance().info(
                "LiveRoomGiftSendManager",
                "delayCheckPendingGift data=" + resp.code.toString() + "," + resp.msg
            )
            if (item.luckWinList != null) {
                // An empty win list skips this item, and the next items in listResp are still
                // examined.
                if (item.luckWinList!!.isEmpty()) {
                    continue
                }

                for (win in item.luckWinList!!) {
                    val socketLuckyGift = LuckyGiftEvent()
                    // 组装comboID
                    socketLuckyGift.url =
                        if (helper.comboByUser) item.comboId + win!!.userId else item.comboId
                    socketLuckyGift.luckyWin = win
                    socketLuckyGift.text = item.channelId

                    // 分发幸运礼物中奖事件
                    LiveRoomSocketEventCenter.luckyGiftRelay.accept(socketLuckyGift)
                }
            }
        }
    }
}
