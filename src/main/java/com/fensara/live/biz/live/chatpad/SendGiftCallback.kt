/*
 * Handles the server reply to a gift send for an ask message row. On error it logs the message and
 * reports failure through the holder. On success it turns every lucky win in each reply entry into
 * a LuckyGiftEvent for luckyGiftRelay, then logs success. A null reply or null data ends in
 * reportDefeat.
 */
package com.fensara.live.biz.live.chatpad

import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SendGiftResp
import com.fensara.live.biz.live.logger.AskResultEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

class SendGiftCallback(private val holder: AskMessageItemHolder) : Callback<BaseResponse<List<SendGiftResp>>>() {

    override fun onError(t: Throwable) {
        LogUtil.getInstance().info("AskMessageItemHolder", "AskMessageItemHolder=" + t.message)
        holder.reportDefeat()
    }

    override fun onSuccess(`object`: BaseResponse<List<SendGiftResp>>?) {
        var isHandled = false
        // The cast treats the data list as nullable, so a reply without data falls through to the
        // failure path.
        val res = `object` as BaseResponse<List<SendGiftResp>?>?
        LogUtil.getInstance().info("AskMessageItemHolder", "AskMessageItemHolder=" + res?.data.toString())
        res?.data?.let {
            it.forEach { data ->
                data.luckWinList?.let {
                    // An empty win list skips only this entry; the remaining entries and the
                    // success log still run.
                    if (it.isEmpty()) return@let
                    it.forEach { win ->
                        val event = LuckyGiftEvent()
                        event.url = data.comboId
                        event.luckyWin = win
                        event.text = data.channelId
                        LiveRoomSocketEventCenter.luckyGiftRelay.accept(event)
                    }
                }
            }
            // 上报公屏送礼成功
            LiveLogHelper.getInstance().log(LiveLogType.PublicScreenSendGift, AskResultEventData("success"));
            // This is set only when data is non-null. An empty list still counts as success and
            // sends no events, while a null reply reports defeat.
            isHandled = true
        }
        if (!isHandled) holder.reportDefeat()
    }
}
