/*
 * Routes a click from the call screen's input bar to one of three actions chosen by kind. The chat
 * path builds a type 301 message tagged with the current room's channel and the call channel name,
 * and attaches the sender's profile and decorators. It emits the message over the web socket, then
 * pushes a copy with a user-tag prefix into the local chat relay. The gift path writes two log
 * events and hands off to the GiftWidget held by the InputWidget.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.kit.UiHelpers
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.BaseLiveGiftCallMessageExtra
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveGiftPopLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.pickTopDecoratorsPerCategory
import org.json.JSONObject

// Kind 0 opens the keyboard, kind 1 sends the typed chat message, any other kind opens the gift panel.
class InputClickHandler(private val inputWidget: InputWidget, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
                0 -> run {
                    val widget = inputWidget
                    val editText = widget.etInput
                    val inputMethodManager = widget.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(editText, 0)
                    widget.etInput.requestFocus()
                }
                1 -> run {
                    val widget = inputWidget
                    val callVM = widget.callVM
                    val message = widget.etInput.text.toString()
                    // Empty text sends nothing, but the field is still cleared at the end of this
                    // branch.
                    if (message.isNotEmpty()) {
                        val msg = LiveRoomChatMessage<Any?>()
                        val currentRoom = GiftCallConnectManager.currentRoom
                        msg.channelId = currentRoom?.channelId
                        // The extra carries the call channel name alongside the room channelId set
                        // above, which is null when there is no current room.
                        val extra = BaseLiveGiftCallMessageExtra()
                        extra.setCallChannelName(callVM.channelName)
                        msg.contentObj = extra
                        msg.messageType = 301
                        msg.content = message

                        // fromUserId stays null when no account is loaded, and the message is
                        // still sent.
                        val accountInfo = AccountModel.accountInfo
                        var user_UserInfo = accountInfo?.userInfo
                        msg.fromUserId = user_UserInfo?.userId

                        var accountInfoUserInfo = AccountModel.accountInfo
                        var accountInfoUserInfoTemp = accountInfoUserInfo?.userInfo
                        // The sender profile is attached only when the account has user info. With
                        // a null userId, the link user is still added, but without decorators,
                        // labels, guild or reseller fields.
                        if(accountInfoUserInfoTemp != null) {
                            var linkDataUser = LiveRoomMsgLinkDataUser(accountInfoUserInfoTemp)
                            val uid = accountInfoUserInfoTemp.userId
                            if (uid != null) {
                                val udm = UserDecoratorManager.instance
                                val accountDecoratorsRaw = udm.getAvatarDecorators(uid)
                                if (accountDecoratorsRaw != null) {
                                    // Avatar decorators go in as a JSON string and stay unset when
                                    // the manager returns null for this id.
                                    linkDataUser.userDecorators = GsonUtil.toJson(accountDecoratorsRaw)
                                }
                                linkDataUser.labels = udm.decoratorList.pickTopDecoratorsPerCategory()
                                linkDataUser.bindGuild = LiveUserExtraInfoModel.extraInfo?.bindGuild
                                linkDataUser.diamondReseller = LiveUserExtraInfoModel.extraInfo?.diamondReseller
                            }
                            val linkDataUserList = ArrayList<LiveRoomMsgLinkDataUser>()
                            linkDataUserList.add(linkDataUser)
                            msg.linkUserData = linkDataUserList
                        }

                        // The message is serialized with Gson and reparsed into a JSONObject,
                        // which is the form emitEvent receives here.
                        WebSocketService.instance.emitEvent("liveMsgEvent", JSONObject(GsonHolder.gson.toJson(msg)) )
                        val pkg = LiveRoomChatMessagePkg()
                        val msgs = ArrayList<LiveRoomChatMessage<Any?>>()
                        // The copy is made from the message already sent, so only its content
                        // differs: the sender's tag, a colon and the text. For "hi", that gives
                        // the tag followed by ": hi". A missing user id builds the tag from an
                        // empty string.
                        val copy = LiveRoomChatMessage(msg)
                        val userId = AccountModel.accountInfo?.userInfo?.userId ?: ""
                        copy.content = (
                            UiHelpers.concatBuilder(
                                LiveRoomSpannableParser.buildUserTag(userId),
                                ": "
                            ).append(msg.content).toString()
                        )
                        msgs.add(copy)
                        pkg.setMessage(msgs)
                        // The copy reaches the chat relay as a one-element package, separate from
                        // the socket emit above.
                        LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
                    }
                    widget.etInput.setText("")
                }
                else -> run {
                    // The pop log uses the same "click_gift_icon" key that showGiftPanel writes
                    // into the dialog's roomId.
                    LiveLogHelper.getInstance().log(LiveLogType.LiveClickGift, BaseEventData())
                    LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPop, LiveGiftPopLog("click_gift_icon"))
                    inputWidget.giftWidget.showGiftPanel()
                }
            }
    }
}
