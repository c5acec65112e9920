/*
 * Listens to live-room socket messages and keeps only gift sustain effect messages. It parses each
 * one and hands it to the live-room event consumer, unless the current user sent the gift or the
 * strategy config is disabled.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.biz.strategy.StrategyManager

import org.json.JSONObject

class GiftSustainEffectHandler : SocketTaskHandler {
    override fun handleTask(key: String, json: JSONObject?, source: String) {
        // A null json makes type null, and a missing key yields 0 from optInt, so neither case
        // enters the branch.
        val type = json?.optInt("messageType")
        // 505: gift sustain effect message
        if (type == 505) {
            val giftSustainEffectMsg = GsonHolder.gson.fromJson(
                json.toString(),
                GiftSustainEffectMsg::class.java
            )
            // Effects for the current user's own gifts are dropped here.
            if (giftSustainEffectMsg.contentObj?.fromUserId == AccountModel.instance.userId) {
                return
            }
            if (!StrategyManager.getInstance().config.isReviewPkg) {
                LiveRoomSocketEventCenter.giftSustainEffectRelay.accept(giftSustainEffectMsg)
            }
        }
    }
}
