/*
 * Dispatches party room socket messages by their numeric messageType field. Seat list updates are
 * checked against the current party channel and a timestamp, passed through MysteryProxy for each
 * user, and then pushed into PartyRoomManager. Invite, block, kicked and invite-result messages
 * are parsed and published on their matching relays in LiveRoomSocketEventCenter. Other types are
 * ignored.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.aristocrat.MysteryProxy
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import org.json.JSONObject

class PartyRoomHandler : SocketTaskHandler {
    override fun handleTask(type: String, json: JSONObject?, description: String) {
        // A null json makes the subject null, which falls to the else branch. A missing key gives
        // 0 from optInt.
        when (json?.optInt("messageType")) {
            132 -> {
                val msg = GsonHolder.gson.fromJson(json.toString(), PartyRoomSeatListMsg::class.java)
                // Seat lists for another channel, or without a timestamp, are discarded before any
                // state changes.
                if (msg.channelId != PartyRoomManager.channelId) return
                if (msg.timestamp == null) return
                // Each seat entry goes through MysteryProxy, using that user's mystery setting,
                // before the list is handed on.
                msg.users?.forEach { info ->
                    MysteryProxy(info.userInfo?.userId, info.userInfo?.mysteryManSetting, 0).applyMysteryMask(info)
                }
                // A missing users list is sent as an empty list, so the manager still receives an
                // update.
                PartyRoomManager.onSeatListUpdate(0L, msg.users ?: ArrayList(), true)
            }

            133 -> {
                // The elvis return skips publishing when Gson yields null.
                val msg = GsonHolder.gson.fromJson(json.toString(), PartyRoomInviteMsg::class.java) ?: return
                LiveRoomSocketEventCenter.partyInviteRelay.accept(msg)
            }

            137 -> {
                val msg = GsonHolder.gson.fromJson(json.toString(), PartyRoomBlockMsg::class.java) ?: return
                LiveRoomSocketEventCenter.partyBlockRelay.accept(msg)
            }

            139 -> {
                val msg = GsonHolder.gson.fromJson(json.toString(), PartyRoomKickedMsg::class.java) ?: return
                LiveRoomSocketEventCenter.partyKickedRelay.accept(msg)
            }

            138 -> {
                val msg = GsonHolder.gson.fromJson(json.toString(), PartyRoomInviteResultMsg::class.java) ?: return
                LiveRoomSocketEventCenter.partyInviteResultRelay.accept(msg)
            }

            else -> {}
        }
    }
}
