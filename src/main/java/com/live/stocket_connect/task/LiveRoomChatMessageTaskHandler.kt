/*
 * Turns live-room chat socket messages into chat-list packages. Each message id is checked against
 * a bounded window of recent ids so repeats are dropped. onLiveChat and onLiveChatEmoji payloads
 * are then parsed with a deserializer that picks the extra type from messageType. Messages for
 * other rooms are discarded. Join messages queue an enter animation built from the sender's
 * decorators, and those from other users with link data go to SvgPlayQueueManager's queue instead
 * of the list. The remaining messages are published through LiveRoomSocketEventCenter.chatMessages
 * in a new package that carries the original linkUserData.
 */
package com.live.stocket_connect.task

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.live.bean.BaseLiveGiftCallMessageExtra
import com.live.bean.LiveRoomAskMessageExtra
import com.live.bean.LiveRoomChatMessageExtra
import com.live.stocket_connect.AnchorLiveRoomManager
import com.live.stocket_connect.LiveRoomSocketEventCenter
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.utils.LogUtil
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.Vector

internal class LiveRoomChatMessageTaskHandler : SocketTaskHandler {
    // Ids of recently handled messages, used to drop duplicates
    private val recentMessageIds = Vector<String>()
    override fun handleTask(cmd: String, json: JSONObject?, msgId: String) {
        LogUtil.logger().info("LiveRoomChatMessageTaskHandler", "cmd$cmd,json$json")
        // The id is recorded before the cmd check, so a repeated id is dropped even for commands
        // this handler ignores.
        if (recentMessageIds.contains(msgId)) {
            return
        }
        recentMessageIds.add(msgId)
        // Only the newest 100 ids are kept: adding the 101st makes size 101, so index 0, the
        // oldest, is removed.
        if (recentMessageIds.size > 100) {
            recentMessageIds.removeAt(0)
        }
        if ((cmd == "onLiveChatEmoji" || cmd == "onLiveChat") && json != null){
            // A Gson with a custom deserializer is built on each call, so every
            // LiveRoomChatMessage in the package is decoded with an extra type that matches its
            // own messageType.
            val gson = GsonBuilder().registerTypeAdapter(LiveRoomChatMessage::class.java,
                object : JsonDeserializer<LiveRoomChatMessage<*>> {
                    override fun deserialize(
                        json: JsonElement,
                        typeOfT: Type?,
                        context: JsonDeserializationContext?,
                    ): LiveRoomChatMessage<*> {
                        // The type of the extra payload depends on messageType
                        val messageType = json.asJsonObject.get("messageType").asInt
                        // messageType 205 decodes the extra as LiveRoomAskMessageExtra, 103 as
                        // LiveRoomChatMessageExtra, and any other value as
                        // BaseLiveGiftCallMessageExtra.
                        val type = when(messageType){
                            205 -> object : TypeToken<LiveRoomChatMessage<LiveRoomAskMessageExtra?>?>() {}
                            103 -> object : TypeToken<LiveRoomChatMessage<LiveRoomChatMessageExtra?>?>() {}
                            else -> {
                                object : TypeToken<LiveRoomChatMessage<BaseLiveGiftCallMessageExtra?>?>() {}
                            }
                        }
                        // The shared GsonHolder.gson is used here rather than the gson being
                        // built, so this adapter is not invoked again on the same element.
                        return GsonHolder.gson.fromJson(json.toString(), type.type)
                    }
                }).create()
            val pkg: LiveRoomChatMessagePkg? =
                gson.fromJson(json.toString(), object : TypeToken<LiveRoomChatMessagePkg?>() {}.type)
            if (pkg != null){
                val listPkg = LiveRoomChatMessagePkg()
                listPkg.linkUserData = pkg.linkUserData
                val datas = mutableListOf<LiveRoomChatMessage<*>>()
                // A null pkg or an empty message list emits nothing; otherwise listPkg is emitted
                // even if every message is filtered out.
                if (!pkg.message.isNullOrEmpty()) {
                    pkg.message?.forEach {
                        // Messages whose channelId differs from the anchor room's roomId are
                        // skipped.
                        if (it.channelId != AnchorLiveRoomManager.instance.roomId) return@forEach
                        // Join-room message: play the enter animation
                        if (it.messageType == 102) {
                            val user = findLinkUser(pkg, it.fromUserId)
                            // The enter animation is requested only when the sender is found in
                            // linkUserData with decorators, and its result arrives through
                            // onParsed.
                            if (it.fromUserId != null && user?.userDecorators != null) {
                                user.userDecorators?.let { components ->
                                    UserDecoratorManager.instance
                                        .getDecoratorFromListJsonStr(components, 3, object :
                                            UserDecoratorManager.ParserDecoratorCallBack {
                                            override fun onParsed(item: DecoratorItem?) {
                                                item?.sourceMediaUrl?.let { url ->
                                                    if (UserDecoratorManager.instance.isSvgaUrl(url)) {
                                                        // An enter animation as the user room builds
                                                        // one: the SVGA URL in roomId, the decorator
                                                        // type as priority.
                                                        val playBean = AnimatePlayBean()
                                                        playBean.roomId = url
                                                        playBean.autoPlay = true
                                                        playBean.priority = item.decoratorType
                                                        playBean.linkData = user
                                                        playBean.decorationSvgaUrl = item.extraEnterDecoratorUrl
                                                        SvgPlayQueueManager.instance.enqueueAnimation(playBean)
                                                    }
                                                }
                                            }
                                        })
                                }
                            }
                            val linkUser = findLinkUser(pkg, it.fromUserId)
                            // Other users' join messages go to the play queue instead of the chat list
                            if (!isSelf(it.fromUserId) && linkUser != null) {
                                val mPkg =  LiveRoomChatMessagePkg()
                                mPkg.message = listOf(it)
                                mPkg.linkUserData = listOf(linkUser)
                                SvgPlayQueueManager.instance.welcomeMessageQueue.push(mPkg)
                                return@forEach
                            } else if (!isSelf(it.fromUserId)) {
                                return@forEach
                            }
                        }
                        datas.add(it)
                    }
                    listPkg.message = datas
                    LiveRoomSocketEventCenter.chatMessages.accept(listPkg)
                }
            }
        }
    }

    /**
     * Returns the first link user whose userId matches, or null when userId is null, linkUserData
     * is null or nothing matches.
     */
    private fun findLinkUser(pkg: LiveRoomChatMessagePkg, userId: String?) : LiveRoomMsgLinkDataUser? {
        if (userId == null) return null
        pkg.linkUserData?.forEach {
            if (it.userId == userId) {
                return it
            }
        }
        return null
    }

    private fun isSelf(userId: String?): Boolean {
        // A null id on either side counts as not self, so two null ids never match.
        if (userId == null || AccountModel.userId == null) return false
        return AccountModel.userId == userId
    }
}
