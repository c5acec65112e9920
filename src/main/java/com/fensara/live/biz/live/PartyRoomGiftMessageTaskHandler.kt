/*
 * Filters incoming gift socket messages before forwarding them to the gift relay. The whole
 * package is dropped when it was sent by the current user, or when the strategy config shelters
 * gift pass-through. Otherwise the message list is narrowed to the active call channel or to the
 * current room channel.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.biz.strategy.StrategyManager
import org.json.JSONObject

class PartyRoomGiftMessageTaskHandler : SocketTaskHandler {
    override fun handleTask(type: String, json: JSONObject?, description: String) {
        val response = GsonHolder.gson.fromJson(json?.toString(), LiveRoomGiftMsgPkg::class.java)
        // Only the first message's sender is checked, and a match drops every message in the
        // package.
        val fromUserId = response.message?.firstOrNull()?.fromUserId
        if (fromUserId == AccountModel.instance.getUserId()) {
            return
        }
        //屏蔽礼物透传 从策略中获取
        val strategyConfig = StrategyManager.getInstance().getStrategy()
        val shelterGiftTransparent = strategyConfig.isReviewPkg
        if (shelterGiftTransparent) {
            return
        }
        val list = mutableListOf<LiveRoomGiftMsg>()
        if (response.message?.isNotEmpty() == true) {
            response.message?.forEach {
                // in call mode 4 only messages of the current call channel are kept
                if (4 == GiftCallConnectManager.callState) {
                    if (it.contentObj?.callChannelName != GiftCallConnectManager.channelName) {
                        return@forEach
                    }
                } else {
                    // Outside call mode 4, a message is kept only when its channelId equals the
                    // current live room channel.
                    if (it.channelId != LiveRoomManager.instance.currentChannelId) return@forEach
                }
                list.add(it)
            }
            // If no message matches, nothing is forwarded.
            if (list.isEmpty()) {
                return
            }
            response.message = list
        }

        // This line is also reached when message is null or empty, so the relay then receives the
        // package as parsed.
        LiveRoomSocketEventCenter.giftMsgRelay.accept(response)
    }
}
