/*
 * Turns live-chat socket commands into chat packages for the UI. A command whose id is among the
 * last 100 seen is dropped. The payload is parsed with a deserializer that picks each message's
 * content type from messageType. Messages are then filtered: other channels are let through only
 * for a matching active gift call. Entry messages (type 102) queue an enter animation, and when
 * they come from other users they become a bottom label instead of a chat row. The remaining
 * messages are republished through chatMessageRelay.
 */
package com.fensara.live.biz.live

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGACache
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import io.rong.imageloader.utils.L
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.Vector

/**
 * 直播聊天
 */
class LiveRoomChatMessageTaskHandler : SocketTaskHandler {

    /**
     * Ring of recently seen cmdIds, oldest at index 0, kept at 100 entries at most across calls.
     */
    @JvmField
    val recentCmdIds = Vector<String>()

    override fun handleTask(cmd: String, jsonData: JSONObject?, cmdId: String) {
        LogUtil.getInstance().debug("LiveRoomChatMessageTaskHandler"," cmd:$cmd json_data:" + jsonData)
        LogUtil.getInstance().debug("LiveRoomChatMessageTaskHandler"," cmd:$cmdId json_data:" + jsonData)
        // The id check runs for every cmd, even ones this handler ignores, so a redelivered
        // command is dropped before any parsing.
        if (recentCmdIds.contains(cmdId)) {
            LogUtil.getInstance().debug("LiveRoomChatMessageTaskHandler","ignore cmd:$cmd cmdId:$cmdId")
            return
        }
        recentCmdIds.add(cmdId)
        // Example: the 101st distinct id makes the size 101, so index 0 is evicted, and that
        // evicted id would be accepted again later.
        if (recentCmdIds.size > 100) {
            recentCmdIds.removeAt(0)
        }
        if (cmd == "onLiveChatEmoji" || cmd == "onLiveChat") {
            if (jsonData != null) {
                // A fresh Gson is built on each call. Its adapter applies to every
                // LiveRoomChatMessage element inside the package.
                val gson: Gson = GsonBuilder().registerTypeAdapter(
                    LiveRoomChatMessage::class.java,
                    object : JsonDeserializer<LiveRoomChatMessage<*>> {
                        override fun deserialize(
                            json: JsonElement,
                            type: Type?,
                            context: JsonDeserializationContext?
                        ): LiveRoomChatMessage<*> {
                            val jsonObject = json.asJsonObject
                            val message_type = jsonObject["messageType"].asInt
                            val msg: LiveRoomChatMessage<*>
                            // Type 103 gets LiveRoomChatMessageExtra content; every other type
                            // gets BaseLiveGiftCallMessageExtra. The shared GsonHolder.gson is
                            // used here, so this adapter does not call itself again.
                            msg = if (message_type == 103) {
                                GsonHolder.gson.fromJson(json.toString(),
                                    object :
                                        TypeToken<LiveRoomChatMessage<LiveRoomChatMessageExtra>>() {}.type)
                            } else {
                                GsonHolder.gson.fromJson(json.toString(),
                                    object :
                                        TypeToken<LiveRoomChatMessage<BaseLiveGiftCallMessageExtra>>() {}.type)
                            }
                            return msg
                        }
                    }).create()
                val msg_type = object :
                    TypeToken<LiveRoomChatMessagePkg>() {}.type
                val msgPkg = gson.fromJson<LiveRoomChatMessagePkg>(jsonData.toString(), msg_type)
                if (msgPkg != null) {
                    // The package sent on carries only the parsed linkUserData plus the filtered
                    // message list. Nothing is published when the parsed list is null or empty.
                    val pkg = LiveRoomChatMessagePkg()
                    pkg.linkUserData = msgPkg.linkUserData
                    val msgs = arrayListOf<LiveRoomChatMessage<*>>()
                    if (msgPkg.message != null && msgPkg.message!!.isNotEmpty()) {
                        for (msg in msgPkg.message!!) {
                            val content = msg.contentObj
                            if (msg.channelId != LiveRoomManager.instance.currentChannelId) {
                                // A message from another channel is kept only when its content is
                                // a gift-call extra, callState is not 0, and callChannelName
                                // equals the connected channelName. Example: channel "B" while "A"
                                // is current, with callState 1 and the names matching, is kept.
                                if (content == null || content !is BaseLiveGiftCallMessageExtra || !(GiftCallConnectManager.callState != 0 && content.callChannelName == GiftCallConnectManager.channelName ))
                                {
                                    continue
                                }
                            }
                            if (msg.messageType != null && msg.messageType == 102) {

                                // The animation is queued for every type-102 message, whoever sent
                                // it, before the sender checks below.
                                dealEnterAnim(msgPkg, msg)

                                val originUser = findLinkUser(msgPkg, msg.fromUserId)
                                // Another user's entry never reaches the chat list. If that user
                                // is missing from linkUserData, the check at the next step drops
                                // it without a label.
                                if (!isCurrentUser(msg.fromUserId) && originUser != null) { //非当前用户的欢迎文案
                                    val user = originUser
                                    if (msg.content != null) {
                                        val content = LiveRoomSpannableParser(App.instance!!)
                                            .append(String.format(msg.content!!, user.userId))
                                        // The delegate loads no images and resolves any id to this
                                        // one entering user.
                                        content.userDelegate = object : LiveRoomSpannableParser.LinkUserDelegate {
                                            override fun loadUserImage(
                                                avatar: String,
                                                listener: LiveRoomSpannableParser.OnImageLoadedListener
                                            ) {
                                            }

                                            override fun findUser(userId: String): LiveRoomMsgLinkDataUser {
                                                return user
                                            }
                                        }
                                        val spannableText = content.build()

                                        LiveRoomSocketEventCenter.bottomLabelRelay.accept(
                                            BottomLabel(
                                                102,
                                                spannableText
                                            )
                                        )
                                    }
                                    continue
                                }
                                // Only the current user's own entry message falls through to be
                                // added.
                                if (!isCurrentUser(msg.fromUserId)) {
                                    continue
                                }
                                //当前用户的进场消息加入聊天列表
                            }
                            msgs.add(msg)
                        }
                        pkg.message = msgs
                        LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless fromUserId is set and the sender's link user has decorator JSON. The
     * decorator callback and the label fallback work on that same link-user object from the
     * package.
     */
    private fun dealEnterAnim(msgPkg: LiveRoomChatMessagePkg, msg: LiveRoomChatMessage<*>) {
        val linkUser = findLinkUser(msgPkg, msg.fromUserId)
        if (msg.fromUserId != null) {
            if (linkUser?.userDecorators != null) {
                UserDecoratorManager.instance.getDecoratorFromListJsonStr(linkUser.userDecorators!!, 3,
                    object : UserDecoratorManager.ParserDecoratorCallBack {
                        override fun onParsed(item: DecoratorItem?) {
                            if (item != null) {
                                if (item.sourceMediaUrl != null) {
                                    // When the media is not in the SVGA cache, only decoratorType
                                    // 9 is still queued; other types are skipped.
                                    if (!SVGACache.isCached(SVGACache.buildCacheKey(item.sourceMediaUrl!!))) {
                                        if (item.decoratorType != 9) {
                                            return
                                        }
                                    }
                                    val bean = AnimatePlayBean()
                                    // The media URL is stored in the bean's roomId, and the
                                    // decoratorType becomes the queue priority.
                                    bean.roomId = item.sourceMediaUrl
                                    bean.autoPlay = true
                                    bean.priority = item.decoratorType
                                    bean.linkData = linkUser
                                    bean.animationName = item.extraEnterDecoratorUrl
                                    try {
                                        if (msg.content != null) {
                                            // The localized welcome text is set only when the
                                            // message has content. A lookup failure is logged, and
                                            // the bean is still enqueued.
                                            bean.giftName = StringsHelper.getString("welcome_who_enter_room")
                                        }
                                    } catch (e: Exception) {
                                        L.e(e.message)
                                    }
                                    SvgPlayQueueManager.getInstance().enqueueAnimation(bean)
                                }
                            }
                        }
                    })
                // 没有标签时，从装扮中取类型为7的作为标签
                if (linkUser.labels.isNullOrEmpty()) {
                    val decorators: List<DecoratorItem>? = try {
                        GsonHolder.gson.fromJson<List<DecoratorItem>>(linkUser.userDecorators!!,
                            object : TypeToken<List<DecoratorItem>>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    linkUser.labels = decorators?.filterTo(ArrayList()) { it.decoratorType == 7 }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first user with a matching id. It returns null when the id or
     * the list is null.
     */
    fun findLinkUser(msg: LiveRoomChatMessagePkg, fromUserId: String?): LiveRoomMsgLinkDataUser? {
        if (fromUserId != null && msg.linkUserData != null) {
            for (linkUser in msg.linkUserData!!) {
                if (linkUser.userId == fromUserId) {
                    return linkUser
                }
            }
        }
        return null
    }

    fun isCurrentUser(fromUserId: String?):Boolean{
        // Returns false whenever either id is null, so two null ids never count as a match.
        return AccountModel.userId != null && fromUserId != null && AccountModel.userId == fromUserId
    }
}
