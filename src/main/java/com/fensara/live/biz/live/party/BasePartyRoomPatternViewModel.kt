/*
 * Connects the party-room input toolbar and room-change events to chat sending and to callbacks
 * set by the owner. The trigger methods only forward to the nullable lambda fields, so an event
 * whose lambda is unassigned does nothing. Text and emoji input first go through buildMessage,
 * which stamps channelId and the current account's profile. sendMessage then posts the message to
 * the server, pushes a prefixed copy into the local relay, and checks in the background whether
 * any @-mentioned user is in another room. Set channelId before messages are built, because both
 * the stamp and the room check read it.
 */
package com.fensara.live.biz.live.party

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.emoji.LiveEmojiDialog
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.party.widget.PartyInputToolBarWidgetListener
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.pickTopDecoratorsPerCategory
import com.fensara.live.utils.ToastUtils

import kotlinx.coroutines.launch

/**
 * 派对房 Pattern 基类，包含事件回调与消息发送逻辑。
 */
open class BasePartyRoomPatternViewModel(val activity: FragmentActivity) :
    PartyInputToolBarWidgetListener, ChangeRoomController.IViewChangeRoom {

    /**
     * Room the user is in; it is copied onto every built message and compared with each mentioned
     * user's reported channel in sendMessage.
     */
    var channelId: String? = null

    var onHostClick: (() -> Unit)? = null
    var onLockClick: (() -> Unit)? = null
    var onMicClick: (() -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null
    var onLiveEnd: (() -> Unit)? = null
    var onRoomExit: (() -> Unit)? = null
    var onPendingAction: (() -> Unit)? = null
    var onMicrophoneToggle: (() -> Unit)? = null
    var onSeatClick: ((PartySeatInfo) -> Unit)? = null
    var onCameraClick: (() -> Unit)? = null
    var onRoomIdle: (() -> Unit)? = null
    var onGameInfoChanged: (() -> Unit)? = null
    var onTaskClick: (() -> Unit)? = null
    var onInviteClick: (() -> Unit)? = null
    var onOpenBarrage: (() -> Unit)? = null
    /**
     * Receives the reply value and the text when onInputSubmit gets a non-zero reply; such input
     * is not sent by this class.
     */
    var inputSubmitCallback: ((Int?, String?) -> Unit)? = null
    /**
     * Called on every submit before the empty check, so it also sees null or empty text.
     */
    var onSendText: ((String?) -> Unit)? = null
    var onRoomUpdate: (() -> Unit)? = null

    fun sendMessage(message: LiveRoomChatMessage<Any>) {
        // The server gets the message unchanged; only the local copy below gets the sender prefix.
        activity.lifecycleScope.launch {
            runCatching { LiveApiService.sendChatMessage(GsonHolder.gson.toJson(message)) }
        }
        val messageListPkg = LiveRoomChatMessagePkg()
        val messageList = ArrayList<LiveRoomChatMessage<Any>>()
        // A copy is edited so the caller's object keeps its plain content.
        val copyMsg = LiveRoomChatMessage(message)

        val copyUser = LiveRoomSpannableParser.buildUserTag(AccountModel.accountInfo?.userInfo?.userId.orEmpty())
        // The local line reads as the sender link, a colon and the text, e.g. the link followed by
        // ": hi".
        copyMsg.content = "$copyUser: ${message.content}"

        messageList.add(copyMsg)
        messageListPkg.message = messageList
        LiveRoomSocketEventCenter.chatMessageRelay.accept(messageListPkg)

        // 是否有at人，有的话并且用户在不同房间，提示用户@用户不在本房间
        val atUsers = message.atUsers
        if (!atUsers.isNullOrEmpty()) {
            // Self-mentions are dropped, and when only the sender was mentioned no status query is
            // made.
            val userIds = atUsers.mapNotNull { it.userId }.filter { it != AccountModel.getUserId() }
            if (userIds.isNotEmpty()) {
                // Runs on the activity's lifecycle scope, so the check is cancelled with the
                // activity and does not hold up the send above.
                activity.lifecycleScope.launch {
                    // 获取@用户的在房状态
                    try {
                        val infoResp = LiveApiService.queryUserStatus(userIds)
                        if (infoResp.isSuccess() && !infoResp.data.isNullOrEmpty()) {
                            val userList = infoResp.data!!
                            // Users whose reported channel differs from channelId are mapped back
                            // to their mention entries to get nicknames; e.g. mentions of B and C,
                            // with B in this room and C elsewhere, toast only C's name.
                            val notFoundUser = userList
                                .filter { it.channelId != channelId }
                                .mapNotNull { user -> message.atUsers!!.find { user.userId == it.userId } }
                            if (notFoundUser.isNotEmpty()) {
                                val sb =
                                    StringsHelper.getString("send_at_toast_users_leave_room")
                                        .format(notFoundUser.joinToString(",") { it.nickname.orEmpty() })
                                ToastUtils.showToast(sb)
                            }
                        }
                    } catch (e: Exception) {
                        // A failed query is only logged; the message has already gone out, so
                        // nothing is undone.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * By default no free gift is sent and false is returned; subclasses override this.
     */
    open suspend fun onSendFreeGift(): Boolean = false

    override fun onGiftClick() {
        onMicClick?.invoke()
    }

    override fun onFlyingClick() {
        onHostClick?.invoke()
    }

    override fun onMoreClick() {
        onSettingsClick?.invoke()
    }

    override fun onMicroClick() {
        onMicrophoneToggle?.invoke()
    }

    override fun onExpressionClick() {
        showEmojiDialog()
    }

    fun showEmojiDialog() {
        LiveEmojiDialog(activity) {
            // An emoji without a url is ignored; otherwise its emoji text is sent as message type
            // 305.
            it.url?.let { url ->
                val content = LiveRoomSpannableParser.buildEmojiText(url)
                val message =
                    buildMessage(content, 305)
                sendMessage(message)
            }
        }.show()
    }

    override fun onEntryClick() {}

    override fun onShareClick() {}

    override fun onOpenPanel(w: String?, h: Int?) {}

    override fun onInputClick() {}

    override fun onSendClick() {}

    override fun onEmojiClick() {}

    override fun onGameItemClick(item: GameInfo) {
    }

    override fun onLuckySpinClick() {
        onGameInfoChanged?.invoke()
    }

    override fun onGameClick() {
        onRoomIdle?.invoke()
    }

    override fun onTaskClick() {
        onTaskClick?.invoke()
    }

    override fun onInviteClick() {
        onInviteClick?.invoke()
    }

    override fun onBarrageRoomClick() {
        onOpenBarrage?.invoke()
    }

    override fun onBarrageBgClick() {
        onOpenBarrage?.invoke()
    }

    override fun onInputSubmit(content: String?, reply: Int?) {
        onSendText?.invoke(content)
        if (!content.isNullOrEmpty()) {
            // A reply of null or 0 sends a plain chat line of type 301; any other value is handed
            // to inputSubmitCallback instead.
            if (reply == null || reply == 0) {
                val message = buildMessage(content, 301)
                sendMessage(message)
            } else {
                inputSubmitCallback?.invoke(reply, content)
            }
        }
    }

    open fun buildMessage(content: String, messageType: Int): LiveRoomChatMessage<Any> {
        val message = LiveRoomChatMessage<Any>()
        message.channelId = channelId
        message.messageType = messageType
        message.content = content
        message.fromUserId = AccountModel.accountInfo?.userInfo?.userId
        // Without account user info the message carries no linkUserData, only the ids and content
        // set above.
        AccountModel.accountInfo?.userInfo?.let { usr ->
            val user = LiveRoomMsgLinkDataUser(usr)
            val userId = usr.userId
            // A null userId skips every decorator, label and extra-info field, leaving a bare user
            // entry; each extra-info field is null when userInfoExtra is null.
            if (userId != null) {
                UserDecoratorManager.instance.getAvatarDecorators(userId)?.let { user.userDecorators = GsonUtil.toJson(it) }
                val labels =
                    UserDecoratorManager.instance.decoratorList.pickTopDecoratorsPerCategory()
                user.labels = labels
                val extraInfo = LiveUserExtraInfoModel.userInfoExtra
                user.bindGuild = extraInfo?.bindGuild
                user.diamondReseller = extraInfo?.diamondReseller
                user.speechTag = extraInfo?.speechTag
            }
            message.linkUserData = arrayListOf(user)
        }
        return message
    }

}
