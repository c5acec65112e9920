/*
 * Parses ask-gift socket packets and forwards each one to the live-room event relay. A packet is
 * forwarded only outside the review package, and only when it belongs to the current channel or to
 * the active gift call channel. Parse errors are caught and ignored, so a bad packet is simply
 * dropped.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.utils.LogUtil
import org.json.JSONObject

class LiveRoomOnAskGiftTaskHandler:SocketTaskHandler {
    override fun handleTask(cmd: String, json: JSONObject?, extra: String) {
        LogUtil.getInstance().error("LiveRoomOnAskGiftTaskHandler", "cmd=$cmd,json_data$json")
        try {
            // A null json gives a null string, which Gson turns into a null package, so nothing is
            // forwarded.
            val msgPkg : LiveOnAskGiftMessagePkg? = GsonHolder.gson.fromJson(json?.toString(), LiveOnAskGiftMessagePkg::class.java)
            // Packets are relayed only outside the review package.
            if (StrategyManager.getInstance().config.isReviewPkg.not() && msgPkg != null) {
                // Either match is enough: the room's own channel id, or the call channel name held
                // by GiftCallConnectManager.
                if (msgPkg.channelId == LiveRoomManager.instance.currentChannelId
                    || msgPkg.contentObj?.callChannelName == GiftCallConnectManager.channelName) {
                    LiveRoomSocketEventCenter.askGiftMessageRelay.accept(msgPkg)
                }
            }
        }catch (ignored:Exception){}
    }

}
