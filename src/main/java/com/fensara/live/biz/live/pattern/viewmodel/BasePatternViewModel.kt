/*
 * Connects the live-room input toolbar and room-change callbacks to a LiveRoomDelegate, and turns
 * typed text or a picked emoji into chat messages. Most toolbar callbacks only forward to a
 * numbered delegate action. Text changes and emoji picks go first through createMessage, which
 * stamps the channel and the signed-in user with decorators and extra info. They then go through
 * broadcastMessage, which emits them on the socket and relays a copy to the chat stream. channelId
 * should be set before messages are built, or they carry a null channel.
 */
package com.fensara.live.biz.live.pattern.viewmodel

import androidx.fragment.app.FragmentActivity
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.emoji.LiveEmojiDialog
import com.fensara.live.biz.live.manager.ChangeRoomController.IViewChangeRoom
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.widget.InputToolBarWidgetListener
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.pickTopDecoratorsPerCategory
import org.json.JSONObject

open class BasePatternViewModel(
    val activity: FragmentActivity,
    @JvmField val delegate: LiveRoomDelegate?,
) : InputToolBarWidgetListener, IViewChangeRoom {


    final override fun onEmojiClick() {
    }

    final override fun onKeyboardClick() {
        delegate?.onFirstAction()
    }

    /**
     * The emoji button: picks an emoji and sends it to the room.
     */
    final override fun onSendClick() {
        // The delegate is told before the dialog opens, so this runs even if no emoji is picked.
        delegate?.onThirdAction()
        LiveEmojiDialog(activity) {
            // A picked emoji without a url is dropped. Otherwise the url goes into an emoji token
            // on a new line and is sent with message type 305.
            it.url?.let { url ->
                broadcastMessage(
                    createMessage(
                        String.format("\n{#emoji:{\"url\":\"%s\"}#}", url),
                        305
                    )
                )
            }
        }.show()
    }

    final override fun onGiftPanelClick() {
        delegate?.onFifthAction()
    }

    final override fun onVoiceClick() {
        delegate?.onNinthAction()
    }

    final override fun onDismiss() {
        delegate?.onEleventhAction()
    }

    override suspend fun sendGift(bean: GiftItemBean): Boolean? {
        // Any null, whether from a missing delegate or from the check itself, becomes false, so
        // this never returns null despite its nullable type.
        return delegate?.checkGiftSendable(bean) ?: false
    }


    /**
     * createMessage copies this into every outgoing message; it stays null until a caller assigns
     * it.
     */
    var channelId: String? = null

    open fun createMessage(text: String, messageType: Int): LiveRoomChatMessage<Any> {
        return LiveRoomChatMessage<Any>().apply {
            channelId = this@BasePatternViewModel.channelId
            this.messageType = messageType
            content = text
            // With no signed-in user, both fromUserId and linkUserData stay unset.
            fromUserId = AccountModel.instance?.userInfo?.userId
            AccountModel.instance?.userInfo?.let {
                val user = LiveRoomMsgLinkDataUser(it)
                //添加用户的装饰器
                val userId = it.userId
                // Decorators, labels and extra info are attached only when the user has an id;
                // otherwise the linked user holds only what its constructor takes from userInfo.
                if (userId != null) {
                    UserDecoratorManager.instance.getAvatarDecorators(userId)?.let { list ->
                        user.userDecorators = GsonUtil.toJson(list)
                    }
                    user.labels =
                        UserDecoratorManager.instance.decoratorList.pickTopDecoratorsPerCategory()
                    user.bindGuild = LiveUserExtraInfoModel.extraInfo?.bindGuild
                    user.diamondReseller = LiveUserExtraInfoModel.extraInfo?.diamondReseller
                    user.speechTag = LiveUserExtraInfoModel.extraInfo?.speechTag
                }
                // The linked-user list always holds exactly one entry, the sender.
                linkUserData = ArrayList<LiveRoomMsgLinkDataUser>().apply {
                    add(user)
                }
            }
        }
    }


    override fun onTextChanged(s: String?) {
        delegate?.onTextUpdated(s)
        // Null or empty text still reaches the delegate but is never broadcast.
        if (!s.isNullOrEmpty()) {
            broadcastMessage(
                createMessage(
                    text = s,
                    messageType = 301
                )
            )
        }
    }

    // Sends the message over the socket and also posts a local copy prefixed with the sender tag
    fun broadcastMessage(message: LiveRoomChatMessage<Any>) {
        // The message is serialized with Gson and parsed back into a JSONObject to fit the socket
        // event API.
        WebSocketService.instance.emitEvent(
            "liveMsgEvent",
            JSONObject(
                GsonHolder.gson.toJson(message)
            )
        )

        LiveRoomSocketEventCenter.chatMessageRelay.accept(
            LiveRoomChatMessagePkg().apply {
                // The relayed package holds a single message whose content is the sender tag, a
                // colon and a space, then the original text.
                this.message = arrayListOf(
                    LiveRoomChatMessage(message).apply {
                        content = buildString {
                            append(
                                LiveRoomSpannableParser.buildUserTag(
                                    AccountModel.instance?.userInfo?.userId ?: ""
                                )
                            )
                            append(": ")
                            append(message.content)
                        }
                    }
                )
            }
        )
    }

    open fun onSearchItemSelected(item: SearchLiveRoomItem) {

    }

    open fun onResume() {

    }

    /**
     * clear only calls onResume, so a subclass that overrides onResume changes what clear does as
     * well.
     */
    fun clear() = onResume()
    open fun openPanel(){
        delegate?.onIndexSelected(1)
    }
}
