/*
 * Parses a gift-combo socket payload with Gson and ignores it while the strategy marks a review
 * package. Otherwise it keeps only the gift messages that belong to the active gift call or the
 * watched channel. The package is then relayed on giftMsgRelay for the room's subscribers.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.biz.strategy.StrategyManager
import org.json.JSONObject

class LiveRoomGiftMessageTaskHandler : SocketTaskHandler {

    override fun handleTask(cmd: String, json: JSONObject?, msgId: String) {
        // A null json gives a null string, which Gson turns into a null gift, so nothing is
        // relayed.
        val gift: LiveRoomGiftMsgPkg? = GsonHolder.gson.fromJson(json?.toString(), LiveRoomGiftMsgPkg::class.java)
        if (!StrategyManager.getInstance().getStrategy().isReviewPkg && gift != null) {
            val trueMsgList = ArrayList<LiveRoomGiftMsg>()
            val contents = gift.message
            if (contents?.isNotEmpty() == true) {
                val target = contents
                // While callState is 4, a message is kept only if its content's callChannelName
                // equals the call's channelName. Otherwise it is kept only if its channelId equals
                // currentChannelId, so two null ids also match.
                target.forEach { giftMsg ->
                    // call state 4: a gift call is in progress
                    val isDuringCall =
                        GiftCallConnectManager.callState == 4
                    if (isDuringCall) {
                        val msgContent = giftMsg.contentObj
                        if (GiftCallConnectManager.callState != 0
                            && msgContent?.callChannelName == GiftCallConnectManager.channelName
                        ) {
                            trueMsgList.add(giftMsg)
                        }
                    } else {
                        if (giftMsg.channelId == LiveRoomManager.instance.currentChannelId) {
                            trueMsgList.add(giftMsg)
                        }
                    }
                }
                // If nothing matched, nothing is relayed.
                if (trueMsgList.isEmpty()) {
                    return
                }
                // Subscribers receive only the matched subset. For example, 3 messages with 1
                // match are relayed as a list of 1.
                gift.message = trueMsgList
            }
            // A null or empty message list skips the filter, and the package is relayed unchanged.
            LiveRoomSocketEventCenter.giftMsgRelay.accept(gift)
        }
    }

}
