/*
 * Routes call-chat socket messages by their messageType. Each known type is parsed from the JSON
 * text with the shared Gson instance into its own message class and checked against
 * LiveConnectManager's current channel. The connect list goes straight into LiveConnectManager,
 * while the other types are forwarded to relays on LiveRoomSocketEventCenter.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.aristocrat.MysteryProxy
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import org.json.JSONObject

class CallChatHandler : SocketTaskHandler {
    override fun handleTask(topic: String, data: JSONObject?, extra: String) {
        // messageType: 126 connect list, 129 connect handle, 128 invite, 130 exit, 131 close
        when (data?.optInt("messageType")) {
            126 -> {
                val connectMessage = GsonHolder.gson.fromJson(data.toString(), LiveRoomConnectListMsg::class.java)
                    ?.takeIf {
                        // A message for another channel, or one without a timestamp, becomes null
                        // here and is ignored.
                        it.channelId == LiveConnectManager.channelName && it.timestamp != null
                    }
                if (connectMessage != null) {
                    connectMessage.users?.forEach {
                        // Each user's userInfo is passed through a MysteryProxy built from that
                        // user's id and mysteryManSetting before the list reaches
                        // LiveConnectManager.
                        MysteryProxy(it.userInfo?.userId, it.userInfo?.mysteryManSetting, 0).applyMysteryMask(it.userInfo)
                    }
                    // The !! cannot throw because takeIf already required a timestamp, and a
                    // missing users list is sent as an empty one.
                    LiveConnectManager.onConnectionUpdate(
                        connectMessage.timestamp!!,
                        connectMessage.users ?: arrayListOf()
                    )
                }
            }
            129 -> {
                val connectMessage = GsonHolder.gson.fromJson(data.toString(), LiveRoomConnectHandleMsg::class.java)
                // The message is forwarded only when it is aimed at the signed-in account in the
                // current channel.
                if (connectMessage.toUser?.userId == AccountModel.instance.getUserId() && LiveConnectManager.channelName == connectMessage.channelId) {
                    LiveRoomSocketEventCenter.connectHandleRelay.accept(connectMessage)
                }
            }
            128 -> {
                val inviteMessage = GsonHolder.gson.fromJson(data.toString(), LiveRoomConnectInviteMsg::class.java)
                if (LiveConnectManager.channelName == inviteMessage.channelId) {
                    // Invites without a timestamp are dropped.
                    inviteMessage.timestamp?.let { timestamp ->
                        LiveRoomSocketEventCenter.connectInviteRelay.accept(inviteMessage)
                    }
                }
            }
            130 -> {
                val exitMessage = GsonHolder.gson.fromJson(data.toString(), LiveRoomConnectExitMsg::class.java)
                if (LiveConnectManager.channelName == exitMessage.channelId) {
                    LiveRoomSocketEventCenter.connectExitRelay.accept(exitMessage)
                }
            }
            131 -> {
                // Close messages are relayed without any channel or user check.
                val closeMessage = GsonHolder.gson.fromJson(data.toString(), LiveRoomConnectCloseMsg::class.java)
                LiveRoomSocketEventCenter.connectCloseRelay.accept(closeMessage)
            }
        }
    }
}
