/*
 * Routes call-chat socket messages by their messageType: 127 updates the waiting count, 126
 * refreshes the connected-user list, 129 handles an invite reply and 142 publishes a join-queue
 * event. Each payload is parsed again from its JSON text into its bean with Gson. Messages of
 * every type except 127 are dropped when their timestamp is null, and all other types are ignored.
 */
package com.live.stocket_connect.task

import com.live.audio.AnchorLiveConnectManager
import com.live.bean.LiveRoomConnectInviteMsg
import com.live.bean.LiveRoomConnectListMsg
import com.live.bean.LiveRoomWaitConnectCountMsg
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.LiveRoomConnectUserJoinQueueMsg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.aristocrat.MysteryProxy
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import org.json.JSONObject

class CallChatHandler : SocketTaskHandler {
    override fun handleTask(type: String, message: JSONObject?, extra: String) {
        // A null message gives null and a missing key gives 0, so neither matches any branch and
        // nothing happens.
        val value = message?.optInt("messageType")
        when {
            value == null || value != 127 -> {
                if (value == null || value != 126) {
                    if (value == null || value != 129) {
                        if (value != null && value == 142) {
                            val msg = GsonHolder.gson.fromJson(message.toString(), LiveRoomConnectUserJoinQueueMsg::class.java)
                            val timestamp = msg.timestamp
                            if (timestamp != null) {
                                LiveRoomSocketEventCenter.joinQueueSubject.accept(msg)
                            }
                        }
                    } else {
                        //被邀请上麦信令
                        val msg = GsonHolder.gson.fromJson(message.toString(), LiveRoomConnectInviteMsg::class.java)
                        val timestamp = msg.timestamp
                        if (timestamp != null) {
                            val channelId = msg.channelId
                            val currentChannelId = AnchorLiveConnectManager.currentChannelId
                            // Both ids must be non-null and equal; otherwise the generic error
                            // toast is shown.
                            val any = currentChannelId != null && channelId != null && currentChannelId == channelId
                            if (any) {
                                // An accepted invite for the current channel gets no toast; a
                                // refused one shows the refusal toast.
                                if (msg.isAccept) {
                                    return
                                }
                                val refuseText = StringsHelper.getString("connect_invite_refuse_toast")
                                ToastUtils.show(refuseText)
                            } else {
                                val text = StringsHelper.getString("error")
                                ToastUtils.show(text)
                            }
                        }
                    }
                } else {
                    //连麦列表
                    val msg = GsonHolder.gson.fromJson(message.toString(), LiveRoomConnectListMsg::class.java)?.takeIf { it.timestamp != null }
                    if (msg != null) {
                        val userList = msg.users
                        // Each entry's userInfo, which may be null, is passed to applyMysteryMask
                        // before the list is handed on; a null users list skips this loop.
                        userList?.forEach { item ->
                            val mask = MysteryProxy(item.userInfo?.userId, item.userInfo?.mysteryManSetting, 0)
                            mask.applyMysteryMask(item.userInfo)
                        }
                        // The !! cannot fail because takeIf already dropped messages without a
                        // timestamp; a null users list is replaced by an empty one.
                        AnchorLiveConnectManager.onConnectionUpdate(msg.timestamp!!, msg.users ?: mutableListOf())
                    }
                }
            }

            else -> {
                //等待麦等连麦人员
                val msg = GsonHolder.gson.fromJson(message.toString(), LiveRoomWaitConnectCountMsg::class.java)
                // This branch has no timestamp check and passes the parsed bean straight through.
                AnchorLiveConnectManager.updateWaitConnectCount(msg)
            }
        }
    }
}
