/*
 * Wraps the RongIM chat SDK behind one shared manager. init registers the custom message types,
 * their item providers, an extension module and a connection status listener, and must run before
 * connect. connect fetches a chat token from the app's API and opens the RongIM session. On
 * success it installs the session listeners through setupRongListeners, tidies official and
 * inner-user conversations, and trims unread counts on old conversations. Incoming messages are
 * parsed as JSON commands and dispatched to socket task handlers on the main thread. Shared state
 * lives in the connection flags, connectTime and the companion's userCache of UserInfo keyed by
 * user id.
 */
package com.fensara.live.biz.im

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Base64
import android.view.View

import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.app.EventCenter
import com.fensara.live.app.db.UserDataSQL
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.InnerUserHelper
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.message.AnchorCardMsg
import com.fensara.live.biz.im.message.CharmTransferMsg
import com.fensara.live.biz.im.message.GroupQuestionMsg
import com.fensara.live.biz.im.message.HyperLinkMsg
import com.fensara.live.biz.im.message.LiveEmojiMsg
import com.fensara.live.biz.im.message.LiveGift2Msg
import com.fensara.live.biz.im.message.LiveGiftMsg
import com.fensara.live.biz.im.message.LiveGiftPacksMsg
import com.fensara.live.biz.im.message.LiveInviteCardMsg
import com.fensara.live.biz.im.message.LivePageRouterMsg
import com.fensara.live.biz.im.message.LiveSellerOrderMsg
import com.fensara.live.biz.im.message.NoneFlagMsg
import com.fensara.live.biz.im.message.SingleJsonMsg
import com.fensara.live.biz.im.plugin.CusExtensionModule
import com.fensara.live.biz.im.provider.AnchorCardProvider
import com.fensara.live.biz.im.provider.HyperLinkMsgProvider
import com.fensara.live.biz.im.provider.LiveEmojiProvider
import com.fensara.live.biz.im.provider.LiveGift2Provider
import com.fensara.live.biz.im.provider.LiveGiftPacksProvider
import com.fensara.live.biz.im.provider.LiveGiftProvider
import com.fensara.live.biz.im.provider.LiveInviteMsgProvider
import com.fensara.live.biz.im.provider.LivePageRouterProvider
import com.fensara.live.biz.im.provider.LiveSellerOderProvider
import com.fensara.live.biz.im.provider.SingleJsonMsgProvider
import com.fensara.live.biz.im.entity.SessionModel
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.store.pay.tpp.NewTppController
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.dialogs.CompensateDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.logger.ClientEventLog
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.SocketEventManager

import com.galderen.base.sp.SharedPreferenceUtil
import com.uc.common.util.os.ApplicationContext

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.RongIM
import io.rong.imkit.model.StrangerFoldUIConversationProxy
import io.rong.imkit.model.UIConversation
import io.rong.imkit.utilities.OptionsPopupDialog
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imkit.widget.provider.CharmTransferMessageItemProvider
import io.rong.imkit.widget.provider.GroupQuestionMessageItemProvider
import io.rong.message.FileMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import io.rong.sight.R

import java.io.UnsupportedEncodingException
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

/**
 * Normally reached through Singleton.instance; the constructor is public, so other instances keep
 * their own flags but share the companion's userCache.
 */
class RCManager {
    /**
     * Set by init and read later by setupRongListeners and by the long-press menu's string
     * lookups, so those paths expect init to have run first.
     */
    var app: App? = null

    var decodedValue: String? = null

    /**
     * Decodes a fixed Base64 constant as UTF-8 when the instance is built; if the charset lookup
     * throws the listed exception, the value stays null.
     */
    init {
        decodedValue = try {
            String(
                Base64.decode(
                    "cWYzZDVnYmpxOTJ0aA==",
                    Base64.NO_WRAP
                ), charset("utf-8")
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only used in init, as the default when no key is stored in shared preferences.
     */
    val appKey: String?
        get() = decodedValue

    /**
     * Raised as the last step of init, after every registration; nothing in this class lowers it
     * again.
     */
    var enabled = false

    // Set by a screen that shows the conversation list itself; it sees list taps first
    var conversationListBehaviorListener: RongIM.ConversationListBehaviorListener? = null

    /**
     * Holds no state of its own and mirrors unreadCount.
     */
    val roomMode: Int
        get() = unreadCount

    /**
     * Must run before connect, because RongIM.init and the type and provider registrations have to
     * exist before a session opens. Installing the status listener here means status changes are
     * tracked from init onward, even before any connect call.
     */
    fun init(app: App) {
        this.app = app
        // A key stored under SP_RC_KEY in the SUGAR_Setting preferences takes precedence; appKey
        // only applies when that preference is absent.
        RongIM.init(app, SharedPreferenceUtil.getString(app, "SUGAR_Setting", "SP_RC_KEY", appKey))
        RongIM.registerMessageType(LiveGiftMsg::class.java)
        RongIM.registerMessageType(LiveEmojiMsg::class.java)
        RongIM.registerMessageType(LiveInviteCardMsg::class.java)
        RongIM.registerMessageType(LiveSellerOrderMsg::class.java)
        RongIM.registerMessageType(GroupQuestionMsg::class.java)
        RongIM.registerMessageType(CharmTransferMsg::class.java)
        RongIM.registerMessageType(SingleJsonMsg::class.java)
        RongIM.registerMessageType(LivePageRouterMsg::class.java)
        RongIM.registerMessageType(LiveGiftPacksMsg::class.java)
        RongIM.registerMessageType(AnchorCardMsg::class.java)
        RongIM.registerMessageType(HyperLinkMsg::class.java)
        RongIM.registerMessageType(LiveGift2Msg::class.java)
        RongIM.registerMessageType(NoneFlagMsg::class.java)
        RongIM.registerMessageTemplate(LiveGiftProvider())
        RongIM.registerMessageTemplate(LiveEmojiProvider())
        RongIM.registerMessageTemplate(LiveInviteMsgProvider())
        RongIM.registerMessageTemplate(LiveSellerOderProvider())
        RongIM.registerMessageTemplate(GroupQuestionMessageItemProvider())
        RongIM.registerMessageTemplate(CharmTransferMessageItemProvider())
        RongIM.registerMessageTemplate(SingleJsonMsgProvider())
        RongIM.registerMessageTemplate(LivePageRouterProvider())
        RongIM.registerMessageTemplate(LiveGiftPacksProvider())
        RongIM.registerMessageTemplate(AnchorCardProvider())
        RongIM.registerMessageTemplate(HyperLinkMsgProvider())
        RongIM.registerMessageTemplate(LiveGift2Provider())
        RongIM.registerExtensionModule(CusExtensionModule())
        RongIM.setConnectionStatusListener(connectionStatusListener)
        enabled = true
    }

    /**
     * Set true in the RongIM connect success callback and false by disconnect.
     * cleanStrategyConversations and cleanupConversations return at once while it is false. As an
     * AtomicBoolean, its latest value is visible to SDK callbacks on any thread.
     */
    var connected = AtomicBoolean(false)

    /**
     * Raised at the start of connect and lowered only by logout2, which does nothing unless it is
     * set; token or connect failures leave it raised.
     */
    var connecting = false

    /**
     * Exposed as a plain field for Java callers; this class never writes it and only reads it
     * through roomMode.
     */
    @JvmField
    var unreadCount = 0

    /**
     * Starts true and becomes false after the first status that is neither CONNECTING nor
     * CONNECTED. Because onRCDisconnected runs before that flip, the first drop after a session
     * logs true and every later drop logs false.
     */
    var autoReconnect = true

    /**
     * One observer instance, so setupRongListeners can remove it before re-adding it on each
     * successful connect.
     */
    private val unreadCountObserver = UnreadCountObserver(this)

    /**
     * Follows the status listener only. It is separate from connected, which follows the connect
     * callback and disconnect.
     */
    var isConnected = false

    /**
     * Wall-clock millis of the last CONNECTED status. For example, connecting at 1,000,000 and
     * dropping at 1,090,000 makes onRCDisconnected report a duration of 90000.
     */
    var connectTime: Long = 0

    /**
     * Three-way split on the status: CONNECTED records the session start, CONNECTING leaves all
     * state as it is, and any other status is reported and clears both flags.
     */
    var connectionStatusListener =
        RongIMClient.ConnectionStatusListener { connectionStatus ->
            if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                isConnected = true
                connectTime = System.currentTimeMillis()
            } else if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING || connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            } else {
                // Reporting runs before isConnected is cleared, because onRCDisconnected only logs
                // while a session was up.
                onRCDisconnected(connectionStatus)
                autoReconnect = false
                isConnected = false
            }
        }

    // Reports a lost connection for special users while a session was established
    private fun onRCDisconnected(status: RongIMClient.ConnectionStatusListener.ConnectionStatus) {
        try {
            // After a drop, isConnected stays false until the next CONNECTED status, so a run of
            // failure statuses produces at most one log entry per session.
            if (AppConfig.isSpecialUser() && isConnected) {
                val log = ClientEventLog("rc_disconnect", autoReconnect.toString())
                log.extData1 = status.message
                // Session length in ms, measured from the last CONNECTED status.
                log.extData2 = (System.currentTimeMillis() - connectTime).toString()
                StatHelper.getInstance().log(LogType.ClientEvent, log)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Two stages: a backend token request, then RongIM.connect with that token, with all
     * post-connect setup in the inner success callback. Only a non-zero code together with a
     * non-null msg stops the flow with a toast. A non-zero code without msg still connects if data
     * holds a token, and an empty token does nothing.
     */
    fun connect() {
        connecting = true
        ApiService.getRCToken(object : Callback<BaseResponse<String?>?>() {

            override fun onSuccess(response: BaseResponse<String?>?) {
                if (null != response) {
                    if (response!!.code != 0 && response!!.msg != null) {
                        ToastUtils.show(response.msg)
                    } else if (!TextUtils.isEmpty(response.data)) {
                        RongIM.connect(
                            response.data,
                            object : RongIMClient.ConnectCallback() {
                                override fun onSuccess(s: String) {
                                    // connected must be set before the two cleanup calls below,
                                    // because both return immediately while it is false.
                                    connected.set(true)
                                    // Listeners are installed on every successful connect, so a
                                    // reconnect re-runs all of setupRongListeners.
                                    setupRongListeners()
                                    RongIM.getInstance().enableNewComingMessageIcon(false)
                                    RongIM.getInstance().enableUnreadMessageIcon(true)
                                    cleanStrategyConversations()
                                    cleanupConversations()
                                    IMGroupManager.init()
                                    // One pass over the stored conversations counts those with
                                    // unread messages and queues the ones whose last message is
                                    // more than a week old.
                                    RongIM.getInstance().getConversationList(object :
                                        RongIMClient.ResultCallback<List<Conversation>>() {
                                        override fun onSuccess(conversations: List<Conversation>?) {
                                            if (conversations != null && !conversations.isEmpty()) {
                                                var conversationCount = 0
                                                val oldConversations = ArrayList<Conversation>()
                                                for (conversation in conversations) {
                                                    if (StrategyManager.getInstance()
                                                            .getStrategy().isReviewPkg && ArrayList<String>().contains(
                                                            conversation.targetId
                                                        )
                                                    ) {
                                                        RongIM.getInstance()
                                                            .clearMessagesUnreadStatus(
                                                                Conversation.ConversationType.PRIVATE,
                                                                conversation.targetId,
                                                                null
                                                            )
                                                    }
                                                    // Only unread conversations are counted or queued.
                                                    // One with 3 unread messages and a sentTime eight
                                                    // days back is both counted and queued.
                                                    if (conversation.unreadMessageCount > 0) {
                                                        conversationCount++
                                                        if (System.currentTimeMillis() - conversation.sentTime > DateUtils.WEEK_IN_MILLIS) {
                                                            oldConversations.add(conversation)
                                                        }
                                                    }
                                                }
                                                // With many unread conversations, the week-old ones are marked as read
                                                if (conversationCount > 10) {
                                                    // For example, 12 unread conversations of which 4
                                                    // are over a week old clears those 4. With exactly
                                                    // 10 unread nothing is cleared, since the test is
                                                    // strictly greater than 10.
                                                    for (conversation in oldConversations) {
                                                        RongIM.getInstance()
                                                            .clearMessagesUnreadStatus(
                                                                Conversation.ConversationType.PRIVATE,
                                                                conversation.targetId,
                                                                null
                                                            )
                                                    }
                                                    oldConversations.clear()
                                                }
                                            }
                                        }

                                        // A failure to list conversations is ignored; the session
                                        // stays connected and the unread counts stay as they are.
                                        override fun onError(errorCode: RongIMClient.ErrorCode) {}
                                    })
                                }

                                override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                                    errorCode.toString()
                                }

                                override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus) {

                                }
                            })
                    }
                }
            }

            // A failed token request ends the attempt without feedback, and connecting stays true.
            override fun onError(e: Throwable) {
                e.message
            }
        })

    }

    /**
     * Every listener is installed inside the accountInfo check, so nothing at all is set up when
     * no account is loaded. The current user's IM profile is set only when userInfo is also
     * present.
     */
    fun setupRongListeners() {
        val info = AccountModel.accountInfo
        if (info != null) {
            val user = info!!.userInfo

            if (user != null) {
                // An empty nickname is shown as Not set and an empty avatar becomes an empty Uri.
                RongIM.getInstance().setCurrentUserInfo(io.rong.imlib.model.UserInfo(
                    user.userId,
                    if (TextUtils.isEmpty(user.nickname)) "Not set" else user!!.nickname,
                    Uri.parse(if (TextUtils.isEmpty(user!!.avatar)) "" else user!!.avatar)
                ))
            }
            RongIM.setUserInfoProvider(RCUserInfoProvider(this, app), false)
            // Handles each incoming message in stages: the text and compensation checks, unread
            // clearing, the tpp payment notice, and then command parsing. It returns true only
            // when a JSON command matched a handler and passed the expiry check. UI work is posted
            // to the main thread through AndroidSchedulers.
            RongIM.setOnReceiveMessageListener(object : RongIMClient.OnReceiveMessageWrapperListener() {
                override fun onReceived(
                    message: Message,
                    left: Int,
                    hasPackage: Boolean,
                    offline: Boolean
                ): Boolean {
                    try {
                        // Non-empty text messages that were not already retrieved get a
                        // TextMessageTask on the main thread. Exceptions here are dropped, so the
                        // stages below still run.
                        if (message.content != null && message.content is TextMessage && !TextUtils.isEmpty(
                                (message.content as TextMessage).content
                            ) && !message.receivedStatus.isRetrieved
                        ) {
                            AndroidSchedulers.mainThread().scheduleDirect(TextMessageTask(message))
                        }
                    } catch (e: Exception) {
                    }

                    // A live text message whose extra equals compensation opens a CompensateDialog
                    // one second later, with the text as its body. The dialog uses whichever
                    // activity is resumed at that moment, and none opens if no activity is
                    // resumed.
                    if (message.content is TextMessage && !message.receivedStatus.isRetrieved && !TextUtils.isEmpty(
                            (message.content as TextMessage).extra
                        ) && (message.content as TextMessage).extra.equals("compensation")
                    ) {

                        AndroidSchedulers.mainThread().scheduleDirect({
                            App.resumedActivity?.let {
                                CompensateDialog(
                                    it,
                                    (message.content as TextMessage).content
                                )
                                    .show()
                            }
                        }, 1000, TimeUnit.MILLISECONDS)
                    }

                    run {
                        val targetId = message.targetId
                        val innerUserIds = InnerUserHelper.officialUserIds.orEmpty()
                        // Review builds mark every incoming private conversation read. Other
                        // builds do so only for inner users who are not official accounts.
                        if (StrategyManager.getInstance()
                                .isReviewPkg || (innerUserIds.contains(message.targetId) && !LiveStrategyModel
                                .isOfficialAccount(targetId))
                        ) {
                            RongIMClient.getInstance().clearMessagesUnreadStatus(
                                Conversation.ConversationType.PRIVATE,
                                message.targetId,
                                object : RongIMClient.ResultCallback<Boolean>() {
                                    override fun onSuccess(aBoolean: Boolean?) {

                                    }

                                    override fun onError(e: RongIMClient.ErrorCode) {

                                    }
                                }
                            )
                        }
                    }

                    // A SingleJsonMsg with contentType tpp notifies the payment controller with a
                    // receive event. This happens before, and independently of, the command
                    // parsing below.
                    if (message.content is SingleJsonMsg) {
                        if ((message.content as SingleJsonMsg).contentType.equals(
                                "tpp")
                        ) {
                            NewTppController.instance.onPaymentEvent("receive", "", "", "")
                        }
                    }

                    val listener = RCManagerListener.Holder.instance
                    val handled: Boolean = try {
                        // Command format: the encoded content is JSON whose data field, a string
                        // or an object, is parsed again. Its code must be the string 200, and its
                        // command picks a handler from RCManagerListener's socketTaskHandlers map.
                        val content = String(message.content.encode())
                        // Each message whose content encodes is offered to ImPushManager first,
                        // whatever its type, before the JSON checks can reject it.
                        ImPushManager.getInstance().handleIMPush(content, message.targetId)
                        val data = JSONObject(content).optString("data")
                        val json = JSONObject(data)
                        val code = json.optString("code")
                        if (!TextUtils.isEmpty(code) && code == "200") {
                            val command = json.optString("command")
                            val commandId = json.optString("commandId")
                            // The event is recorded before the handler lookup, so commands with no
                            // handler are recorded too.
                            SocketEventManager.recordEvent(commandId, command)
                            val handler: SocketTaskHandler? =
                                if (TextUtils.isEmpty(command)) null else listener.socketTaskHandlers[command]
                            if (handler == null) {
                                LogUtil.getInstance().debug("log2", "CMD\u547d\u4ee4\u65e0\u6cd5\u5904\u7406")
                                false
                            } else {
                                // Commands older than the configured expiry, corrected by the stored clock offset, are dropped
                                val inTime = try {
                                    // The configured expiry is in seconds, 60 by default, and is
                                    // converted to ms.
                                    val expiredTime = DynamicConfigManager.getInstance().getInt("msg_expired_time", 60) * 1000
                                    val timestamp = json.optLong("timestamp", 0L)
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // The delay is the command's local age plus the stored
                                    // PROOF_TIMESTAMP_DIFF offset. For example, an offset of 2000,
                                    // now at 100000 and a timestamp of 50000 give 52000 ms, which
                                    // is under the default 60000, so the command runs. A missing
                                    // timestamp of 0 is always accepted.
                                    val delay = SharedPreferenceUtil.getLong(ApplicationContext.getContext(), "PROOF_TIMESTAMP_DIFF") +
                                            currentTimeMillis - timestamp
                                    !(timestamp != 0L && delay > expiredTime)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    true
                                }
                                if (inTime) {
                                    // getJSONObject throws when the inner data object is missing.
                                    // That falls through to the outer catch, which logs and
                                    // returns false.
                                    val commandData = json.getJSONObject("data")
                                    AndroidSchedulers.mainThread()
                                        .scheduleDirect(SocketCommandTask(handler, command, commandData, commandId))
                                    true
                                } else {
                                    LogUtil.getInstance().error(
                                        "log2",
                                        "CMD\u547d\u4ee4\u65f6\u95f4\u6233\u4e0d\u6b63\u786e\uff0c\u5ffd\u7565"
                                    )
                                    false
                                }
                            }
                        } else {
                            LogUtil.getInstance().error("log2", "CMD\u547d\u4ee4\u9519\u8bef")
                            false
                        }
                    } catch (e: Exception) {
                        LogUtil.getInstance().error(
                            "log2",
                            "\u5904\u7406\u878d\u4e91CMD\u51fa\u9519\uff1a" + e.localizedMessage
                        )
                        false
                    }
                    return handled
                }
            })
            // Removing the observer first keeps it registered once, even though this method runs
            // on every successful connect. Only PRIVATE conversations feed the count.
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadCountObserver)
            RongIM.getInstance()
                .addUnReadMessageCountChangedObserver(
                    unreadCountObserver,
                    Conversation.ConversationType.PRIVATE
                )

            RongIM.setConversationClickListener(object : RongIM.ConversationClickListener {
                override fun onUserPortraitClick(
                    context: Context,
                    conversationType: Conversation.ConversationType,
                    userInfo: io.rong.imlib.model.UserInfo?,
                    targetId: String
                ): Boolean {
                    // Portrait taps in a chat open that user's detail page through
                    // updateSystemUser. The listener returns true whether or not a page opens.
                    if (null != userInfo && !TextUtils.isEmpty(userInfo!!.userId)) {
                        updateSystemUser(this@RCManager, userInfo!!.userId)
                    }
                    return true
                }

                override fun onUserPortraitLongClick(
                    context: Context,
                    conversationType: Conversation.ConversationType,
                    userInfo: io.rong.imlib.model.UserInfo?,
                    targetId: String
                ): Boolean {
                    return false
                }

                // onMessageLongClick always returns this false value, matching the other message
                // handlers here.
                private val messageLongClickResult = false

                override fun onMessageClick(
                    context: Context,
                    view: View,
                    message: Message
                ): Boolean {
                    return false
                }

                override fun onMessageLinkClick(
                    context: Context,
                    link: String,
                    message: Message
                ): Boolean {
                    return false
                }

                override fun onMessageLongClick(
                    context: Context,
                    view: View,
                    message: Message
                ): Boolean {
                    return messageLongClickResult
                }
            })
            RongIM.setConversationListBehaviorListener(object : RongIM.ConversationListBehaviorListener {
                override fun onConversationClick(
                    context: Context,
                    view: View,
                    conversation: UIConversation
                ): Boolean {
                    // Delegates taps to a screen that registered conversationListBehaviorListener;
                    // with none registered, false is returned.
                    return conversationListBehaviorListener?.onConversationClick(context, view, conversation) ?: false
                }

                override fun onConversationLongClick(
                    context: Context,
                    view: View,
                    conversation: UIConversation
                ): Boolean {
                    // Official accounts and the folded stranger entry get no menu, and the
                    // long-press still returns true.
                    if (LiveStrategyModel.isOfficialAccount(
                            conversation.conversationTargetId
                        ) || conversation is StrangerFoldUIConversationProxy
                    ) {
                        return true
                    }
                    // Option 0 toggles pinning, labelled by the current isTop, and option 1
                    // removes the conversation; the option order must match the which checks
                    // below.
                    val options =
                        if (conversation!!.isTop) arrayOf<String>(
                            app!!.getString(R.string.rc_conversation_list_dialog_cancel_top),
                            app!!.getString(R.string.rc_conversation_list_dialog_remove)
                        ) else arrayOf<String>(
                            app!!.getString(R.string.rc_conversation_list_dialog_set_top),
                            app!!.getString(R.string.rc_conversation_list_dialog_remove)
                        )
                    val popDlg = OptionsPopupDialog.newInstance(App.resumedActivity, options)
                    popDlg.setOptionsPopupDialogListener(object : OptionsPopupDialog.OnOptionsItemClickedListener {
                        override fun onOptionsItemClicked(which: Int) {
                            if (which == 0) {
                                // Passing the negated isTop unpins a pinned conversation and pins
                                // an unpinned one.
                                RongIM.getInstance()
                                    .setConversationToTop(
                                        conversation!!.conversationType,
                                        conversation!!.conversationTargetId,
                                        !conversation!!.isTop,
                                        object :
                                            RongIMClient.ResultCallback<Boolean>() {
                                            override fun onSuccess(aBoolean: Boolean?) {
                                                // Special users also sync the pin with the server.
                                                // isTop is read again inside the callback: true
                                                // calls markTop and false calls unmarkTop. Each
                                                // result goes to ConversationActionTask on the main
                                                // thread, with action 0 or 1.
                                                if (AppConfig.isSpecialUser()) {
                                                    if (conversation!!.isTop) {
                                                        ApiService
                                                            .markTop(
                                                                conversation!!.conversationTargetId,
                                                                object : Callback<BaseResponse<Boolean?>?>() {
                                                                    override fun onSuccess(response: BaseResponse<Boolean?>?) {
                                                                        AndroidSchedulers.mainThread()
                                                                            .scheduleDirect(
                                                                                ConversationActionTask(
                                                                                    response,
                                                                                    conversation,
                                                                                    0
                                                                                )
                                                                            )
                                                                    }
                                                                })
                                                    } else {
                                                        ApiService
                                                            .unmarkTop(
                                                                conversation!!.conversationTargetId,
                                                                object : Callback<BaseResponse<Boolean?>?>() {
                                                                    override fun onSuccess(response: BaseResponse<Boolean?>?) {
                                                                        AndroidSchedulers.mainThread()
                                                                            .scheduleDirect(
                                                                                ConversationActionTask(
                                                                                    response,
                                                                                    conversation,
                                                                                    1
                                                                                )
                                                                            )
                                                                    }
                                                                })
                                                    }
                                                }
                                            }

                                            override fun onError(e: RongIMClient.ErrorCode) {

                                            }
                                        })
                            } else if (which == 1) {
                                RongIM.getInstance()
                                    .removeConversation(conversation!!.conversationType,
                                        conversation!!.conversationTargetId, null
                                    )
                            }
                        }
                    })
                    popDlg.show()
                    return true
                }

                override fun onConversationPortraitClick(
                    context: Context,
                    conversationType: Conversation.ConversationType,
                    targetId: String
                ): Boolean {
                    // Portrait taps in the list use the same updateSystemUser rule as portrait
                    // taps inside a chat.
                    updateSystemUser(this@RCManager, targetId)
                    return true
                }

                override fun onConversationPortraitLongClick(
                    context: Context,
                    conversationType: Conversation.ConversationType,
                    targetId: String
                ): Boolean {
                    return false
                }
            })
            RongIM.getInstance()
                .setMessageInterceptor(object : RongIM.MessageInterceptor {
                    // Messages sent by or to inner users that are not official accounts are intercepted
                    override fun intercept(message: Message): Boolean {
                        // The sender is checked first, then the target, and an empty id never
                        // matches. For example, an inner id that LiveStrategyModel does not list
                        // as official returns true in either role. The same id listed as official
                        // passes through and reaches the false return.
                        val senderUserId = message.senderUserId
                        val innerUserIds = InnerUserHelper.officialUserIds.orEmpty()
                        val officialAccount = LiveStrategyModel.isOfficialAccount(
                            senderUserId
                        )
                        if (!TextUtils.isEmpty(senderUserId) && innerUserIds.contains(senderUserId) && !officialAccount) {
                            Objects.toString(message.content)
                            return true
                        }

                        val targetId = message.targetId
                        val officialAccount2 = LiveStrategyModel.isOfficialAccount(targetId)
                        if (!TextUtils.isEmpty(targetId) && innerUserIds.contains(targetId) && !officialAccount2) {
                            Objects.toString(message.content)
                            return true
                        }


                        return false
                    }
                })
            // Applies to accounts whose isRecharge is not true, which includes null. Sending text,
            // voice, image or file to a target outside imSessionBroadcasterIds triggers a session
            // info request. The message itself is always returned unchanged.
            RongIM.getInstance().setSendMessageListener(object : RongIM.OnSendMessageListener {
                override fun onSend(message: Message?): Message? {
                    // Needs a loaded account with userInfo, since both are dereferenced with !!
                    // before any check.
                    if (AccountModel.accountInfo!!.userInfo!!.isRecharge != true) {
                        if (message!!.content is TextMessage
                            || message!!.content is VoiceMessage
                            || message!!.content is ImageMessage
                            || message!!.content is FileMessage
                        ) {

                            val targetId = message!!.targetId

                            if (!(StrategyManager.getInstance()
                                    .getStrategy().imSessionBroadcasterIds.contains(
                                    targetId
                                ) || ArrayList<String>().contains(targetId))
                            ) {
                                ApiService
                                    .fetchSessionInfo(targetId, object : Callback<BaseResponse<SessionModel?>?>() {
                                        override fun onSuccess(response: BaseResponse<SessionModel?>?) {
                                            if (response != null && response!!.code == 0 && response!!.data != null) {
                                                (response!!.data as SessionModel).balance
                                                // The broadcaster id list is replaced with the
                                                // server's list, so later sends to those targets
                                                // skip the request.
                                                StrategyManager.getInstance()
                                                    .getStrategy().imSessionBroadcasterIds
                                                    .clear()
                                                StrategyManager.getInstance()
                                                    .getStrategy().imSessionBroadcasterIds.addAll(
                                                    (response!!.data as SessionModel).broadcasterIds
                                                )
                                                // The session balance is pushed to badgeCountRelay
                                                // for badge display.
                                                EventCenter
                                                    .badgeCountRelay
                                                    .accept((response!!.data as SessionModel).balance)
                                            }
                                        }

                                        override fun onError(e: Throwable) {

                                        }
                                    })
                            }
                        }
                    }
                    return message
                }

                override fun onSent(message: Message?, sentMessageErrorCode: RongIM.SentMessageErrorCode?): Boolean {
                    return false
                }

            })
        }
    }

    internal class ConversationTopCallback : RongIMClient.ResultCallback<Conversation>() {

        override fun onSuccess(conversation: Conversation?) {
            if (null != conversation) {
                conversation.isTop
            }
        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {

        }
    }

    /**
     * Used by both sendMessage overloads; every callback is empty, so send results are not acted
     * on.
     */
    internal class SendMessageCallback : IRongCallback.ISendMessageCallback {
        override fun onAttached(message: Message) {

        }

        override fun onSuccess(message: Message) {

        }

        override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {

        }
    }

    /**
     * Needs an active connection. For each official account other than the current user, review
     * builds unpin and delete the conversation, and other builds pin it. The id list is copied
     * with toList, so the loop works on a snapshot.
     */
    fun cleanStrategyConversations() {
        if (!connected.get()) {
            return
        }
        val ids = LiveStrategyModel.officialAccountIds.toList()
        for (id in ids) {
            if (TextUtils.equals(AccountModel.getUserId(), id)) {
                continue
            }
            if (StrategyManager.getInstance().getStrategy().isReviewPkg) {
                setConversationTop(id, false)
                RongIM.getInstance()
                    .removeConversation(Conversation.ConversationType.PRIVATE, id, null)
            } else {

                RongIM.getInstance()
                    .setConversationToTop(Conversation.ConversationType.PRIVATE, id, true, null)
            }
        }
    }

    /**
     * Needs an active connection and a non-empty inner user list. It unpins and removes
     * conversations with inner users, skipping the current user and one fixed id. Outside review
     * builds it also skips ids that are official accounts, so in a normal build such an id is
     * kept, while in a review build it is removed.
     */
    fun cleanupConversations() {
        if (!connected.get()) {
            return
        }
        val innerUserIds = InnerUserHelper.officialUserIds.orEmpty()

        if (innerUserIds.isEmpty()) {
            return
        }

        val ids = LiveStrategyModel.officialAccountIds.toList()

        for (id in innerUserIds) {
            if (TextUtils.equals(AccountModel.getUserId(), id)) {
                continue
            }

            if (TextUtils.equals("1297090869630992384", id)) {
                continue
            }

            if (!StrategyManager.getInstance().getStrategy().isReviewPkg && ids.contains(id)) {
                continue
            }

            // Unpinning goes through setConversationTop, which also skips empty ids and the
            // current user.
            setConversationTop(id, false)

            RongIM.getInstance()
                .removeConversation(Conversation.ConversationType.PRIVATE, id, null)
        }
    }


    /**
     * Returns at once when no activity is resumed. Otherwise UserInfoSubscriber runs on the io
     * scheduler while ConversationActionTask with action 2 is posted to the main thread; the two
     * are not ordered against each other.
     */
    fun showUserDialog(info: UserInfo?) {
        val activity = App.resumedActivity ?: return
        Observable.create(UserInfoSubscriber(info)).subscribeOn(Schedulers.io()).subscribe()
        AndroidSchedulers.mainThread().scheduleDirect(ConversationActionTask(activity, info, 2))
    }

    /**
     * A null text becomes an empty string before PrivateChatRunnable is posted with 0 as its last
     * argument; nothing is posted without a resumed activity.
     */
    fun showDialog(userId: String, text: String?) {
        val activity = App.resumedActivity ?: return
        var inputText = text;
        if (null == text) {
            inputText = ""
        }
        AndroidSchedulers.mainThread().scheduleDirect(PrivateChatRunnable(activity, userId, inputText, 0))
    }

    /**
     * Sender and UId are both set to the current user's id, so a loaded account with userInfo is
     * required. Send results are ignored.
     */
    fun sendTextMessage(userId: String, text: String?) {
        val message = Message.obtain(
            userId,
            Conversation.ConversationType.PRIVATE,
            TextMessage.obtain(text)
        )
        message.setSenderUserId(AccountModel.accountInfo!!.userInfo!!.userId)
        message.setUId(AccountModel.accountInfo!!.userInfo!!.userId)
        RongIM.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message) {

            }

            override fun onSuccess(message: Message) {

            }

            override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {

            }
        })
    }

    /**
     * The name argument is passed on as the dialog's input text.
     */
    fun startChat(userId: String, name: String?) = showDialog(userId, name)

    fun sendMessage(targetId: String, type: Conversation.ConversationType, content: MessageContent) {
        // A new SendMessageCallback is created per send.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, SendMessageCallback())
    }

    fun sendMessage(targetId: String, text: String, type: Conversation.ConversationType) =
        sendMessage(targetId, type, TextMessage.obtain(text))

    // Hands a fresh name and avatar to the IM user cache, so chat rows show them
    fun refreshUserInfo(userInfo: UserInfo) {
        // cacheUserInfo may skip caching, for example on an empty id or a missing App.instance,
        // but the SDK refresh below still runs. This path uses avatarThumbUrl, whereas
        // setupRongListeners uses avatar.
        cacheUserInfo(userInfo)
        RongIM.getInstance().refreshUserInfoCache(io.rong.imlib.model.UserInfo(
            userInfo.userId,
            userInfo.nickname,
            Uri.parse(if (TextUtils.isEmpty(userInfo.avatarThumbUrl)) "" else userInfo.avatarThumbUrl)
        ))
    }

    // Marks every conversation read
    fun clearAllUnread() {
        RongIM.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(conversations: List<Conversation>?) {
                // Only conversations with unread messages get a call, each with its own type; a
                // null list does nothing.
                conversations?.filter { it.unreadMessageCount > 0 }?.forEach {
                    RongIM.getInstance().clearMessagesUnreadStatus(it.conversationType, it.targetId, null)
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
    }

    fun refreshAll() {
        // Iterates a copy of the cached values, since each refresh writes back into userCache
        // through cacheUserInfo.
        userCache.values.toList().forEach { refreshUserInfo(it) }
    }

    /**
     * Clears connected before disconnecting so the cleanup methods stop acting. connecting and
     * isConnected are left to logout2 and the status listener.
     */
    fun disconnect() {
        connected.set(false)
        RongIM.getInstance().disconnect()
    }

    fun logout2() {
        // Acts only once connect has raised connecting. It clears the flag before logging out, so
        // a second call does nothing.
        if (!connecting) {
            return
        }
        connecting = false;
        RongIM.getInstance().logout()
    }

    /**
     * Shared callback for setConversationTop; both outcomes are ignored.
     */
    var topResultCallback: RongIMClient.ResultCallback<Boolean> = object : RongIMClient.ResultCallback<Boolean>() {
        override fun onSuccess(aBoolean: Boolean?) {
        }

        override fun onError(e: RongIMClient.ErrorCode) {

        }
    }

    /**
     * Skips the current user's own id and empty ids, and ignores the result, so callers cannot
     * tell whether the pin changed.
     */
    fun setConversationTop(userId: String, isTop: Boolean) {
        if (TextUtils.equals(userId, AccountModel.getUserId())) {
            return
        }
        if (TextUtils.isEmpty(userId)) {
            return
        }
        RongIM.getInstance().setConversationToTop(
            Conversation.ConversationType.PRIVATE,
            userId,
            isTop,
            topResultCallback
        )
    }

    companion object {

        /**
         * Process-wide cache shared by every RCManager. It is filled only by cacheUserInfo and
         * read by refreshAll.
         */
        @JvmField
        val userCache = HashMap<String, UserInfo>()

        /**
         * getInstance, instance() and the instance property all return the same
         * Singleton.instance.
         */
        @JvmStatic
        fun getInstance(): RCManager = Singleton.instance

        fun instance(): RCManager = Singleton.instance

        /**
         * Opens the detail page for userId unless it equals the configured rc-system-id or the
         * signed-in user's own id. When no account or user id is loaded, the page opens for any id
         * other than the system one.
         */
        fun updateSystemUser(manager: RCManager, userId: String) {
            if (!Objects.equals(
                    DynamicConfigManager.getInstance().getString("rc-system-id", ""), userId
                )
            ) {
                val info = AccountModel.accountInfo

                if (info == null || info.userInfo == null || TextUtils.isEmpty(
                        AccountModel.accountInfo!!.userInfo!!.userId
                    ) || !TextUtils.equals(userId, AccountModel.accountInfo!!.userInfo!!.userId)
                ) {
                    DetailV2Activity.openDetail(userId)
                }
            }
        }

        @JvmStatic
        fun cacheUserInfo(userInfo: UserInfo?) {
            if (null == userInfo) {
                return
            }

            if (TextUtils.isEmpty(userInfo.userId)) {
                return
            }

            if (App.instance == null) {
                return
            }

            try {
                userInfo.toString()
                userCache[userInfo.userId!!] = userInfo

                UserDataSQL.saveUserInfo(App.instance!!, userInfo)
            } catch (e: Exception) {

            }
        }

        /**
         * The JvmName keeps this getter from clashing with the getInstance() function in JVM
         * signatures.
         */
        val instance: RCManager
            @JvmName("instanceValue") get() = Singleton.instance
    }

    /**
     * Being a Kotlin object, it creates its single RCManager on first access, under the JVM's
     * class initialization rules.
     */
    object Singleton {
        val instance = RCManager()
    }

}
