/*
 * Builds the chat pad state for a game live room by subscribing, during construction, to several
 * LiveRoomSocketEventCenter relays on the main thread, each bound to the activity lifecycle
 * through AutoDispose. Each event is routed to views the host assigns afterwards (barrageView,
 * chatPadLayerView, globalNoticeView), so an event that arrives while a view is still null is not
 * shown in that view. Chat packages go into the shared ChatPadMessageAdapter. Lucky gift wins are
 * turned into extra chat messages and pushed back onto the chat relay, so they reach the adapter
 * by the same path. Gift packages feed two independent subscribers, one for combo banners and one
 * for the animation play queue, and the local user's own combos arrive separately through
 * comboEventRelay.
 */
package com.fensara.live.biz.live.game.views

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.BaseLiveGiftCallMessageExtra
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomGiftMsgContent
import com.fensara.live.biz.live.LiveRoomGiftMsgPkg
import com.fensara.live.biz.live.LiveRoomLuckyTipMessageExtra
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.LiveOnGameFloatMsgPkg
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.call.PrivateCallNoticeContainerView
import com.fensara.live.biz.live.chatpad.ChatPadMessageAdapter
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.widget.BarrageContainerView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date

class BaseGameChatPadViewModel(
    liveRoomClickDelegate: LiveRoomDelegate, activity: FragmentActivity?
) : ChangeRoomController.IViewChangeRoom {
    /**
     * The views below are plain vars read at the moment each event is handled, so the host can
     * attach or swap them at any time after construction.
     */
    var roomItem: SearchLiveRoomItem? = null
    var barrageView: BarrageContainerView? = null
    var chatPadLayerView: GameRoomChatPadLayerView? = null


    var privateCallNoticeView: PrivateCallNoticeContainerView? = null
    var globalNoticeView: GameGlobalNoticeContainerView? = null
    /**
     * When this is null or empty, every chat message passes and the lucky gift handlers run; when
     * it is non-empty, chat is filtered to matching call messages and both lucky gift handlers do
     * nothing.
     */
    val callChannelName: String? = null

    /**
     * The adapter is owned here and filled only by the chat subscription; the click delegate is
     * handed to it and not kept anywhere else.
     */
    val messageAdapter: ChatPadMessageAdapter = ChatPadMessageAdapter(liveRoomClickDelegate)

    /**
     * These handles are kept only as fields; the actual unsubscription comes from the AutoDispose
     * scope bound to the activity lifecycle.
     */
    var messageDisposable: Disposable? = null
    var luckyGiftDisposable: Disposable? = null
    var luckyResultDisposable: Disposable? = null
    var floatMessageDisposable: Disposable? = null
    var comboEventDisposable: Disposable? = null

    var giftPanelDisposable: Disposable? = null
    var giftAnimationDisposable: Disposable? = null


    init {
        messageDisposable =
            LiveRoomSocketEventCenter.chatMessageRelay.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe { it: LiveRoomChatMessagePkg ->
                    val tempList: MutableList<LiveRoomChatMessage<Any>> = ArrayList()
                    // A null message list becomes an empty list, so an empty package still updates
                    // the adapter and scrolls it; the cast to the generic type is unchecked.
                    var list: List<LiveRoomChatMessage<Any>> =
                        if (it.message == null) emptyList() else it.message as List<LiveRoomChatMessage<Any>>

                    if (callChannelName.isNullOrEmpty()) {
                        tempList.addAll(list)
                    } else {
                        // Only messages whose contentObj is a BaseLiveGiftCallMessageExtra with an
                        // equal callChannelName are kept; any other content type is dropped,
                        // together with call messages from other channels.
                        val finalList = ArrayList<LiveRoomChatMessage<Any>>()
                        for (message in list) {
                            val liveRoomGiftCallMessageExtra =
                                message.contentObj as? BaseLiveGiftCallMessageExtra
                            liveRoomGiftCallMessageExtra?.takeIf {
                                it.callChannelName == callChannelName

                            }?.let { finalList.add(message) }
                        }

                        tempList.addAll(finalList)
                    }


                    // isShowBottom chooses between replacing the tail of the list and merging the
                    // batch into it; either way the list is then scrolled to its last item, which
                    // for an empty adapter is position -1.
                    if (it.isShowBottom) {
                        messageAdapter.addOrReplaceTailMessage(tempList)
                    } else {
                        messageAdapter.mergeAndInsertMessages(tempList)
                    }
                    (chatPadLayerView)?.mBinding?.chatPadList?.scrollToPosition(messageAdapter.itemCount - 1)
                    // Link user data is added after the messages themselves, so rows bound during
                    // the insert above may not have these users yet.
                    val linkUserData: MutableList<LiveRoomMsgLinkDataUser>? = it.linkUserData
                    if (linkUserData != null) {
                        messageAdapter.addLinkUsers(linkUserData)
                    }
                }


        // 初始化礼物模块
        luckyGiftDisposable =
            LiveRoomSocketEventCenter.luckyGiftRelay.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe { event: LuckyGiftEvent ->
                    if (callChannelName.isNullOrEmpty()) {
                        // Only events whose text equals the current channel id are handled, so
                        // wins reported for other rooms are ignored.
                        if (event.text == LiveRoomManager.getInstance().currentChannelId) {
                            showLuckyResult(this, event)
                            // For a win, the win count and gift code are formatted into the
                            // localized tip; the tip message then carries the
                            // LiveRoomLuckyTipMessageExtra and the room's channel id.
                            if (event.luckyWin != null) {
                                val pkg = LiveRoomChatMessagePkg()
                                val message = LiveRoomChatMessage<Any>()
                                message.content = String.format(
                                    StringsHelper.get("live_lucky_gift_chat_tip"),
                                    event.luckyWin?.winPriceCount, event.luckyWin?.giftCode
                                )
                                message.messageType = 100000
                                message.channelId = roomItem?.channelId
                                message.contentObj =
                                    LiveRoomLuckyTipMessageExtra(event.luckyWin!!)
                                pkg.message = listOf(message)
                                // The tip is published on the shared chat relay rather than added
                                // to the adapter directly, so it comes back through the chat
                                // subscription above and reaches every other chat relay subscriber
                                // too.
                                LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
                            }
                        }
                    }
                }
        // Results are shown without the channel id check used for lucky gift events above.
        luckyResultDisposable =
            LiveRoomSocketEventCenter.luckyGiftResultRelay.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe { it: LuckyGiftEvent ->
                    if (callChannelName.isNullOrEmpty()) {
                        showLuckyResult(this, it)
                    }
                }




        // Global float notices are queued on globalNoticeView; when that view is null, the whole
        // package is dropped.
        floatMessageDisposable =
            LiveRoomSocketEventCenter.gameFloatMsgRelay.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe { pkg: LiveOnGameFloatMsgPkg ->
                    val messages = pkg.message ?: return@subscribe
                    if (messages.isEmpty()) return@subscribe
                    for (message in messages) {
                        // Each message gets the package's link user data so the notice view can
                        // resolve users from the message alone.
                        message.linkUserData = pkg.linkUserData
                        globalNoticeView?.let {
                            // return@let skips only this message; the loop goes on with the rest.
                            if (message.content == null || message.contentObj == null) {
                                LogUtil.getInstance().debug(
                                    "GameGlobalNoticeContainerView", "joinPlayQueue fail isIllegalData"
                                )
                                return@let
                            }
                            it.messageQueue.add(message)

                            try {
                                // The queue is trimmed after each add: an add that brings it to
                                // 100 entries removes one, leaving 99, so it never holds more than
                                // 100 entries.
                                if (it.messageQueue.size >= 100) {
                                    it.messageQueue.remove()
                                }

                            } catch (e: Exception) {
                                LogUtil.getInstance().error(
                                    "GameGlobalNoticeContainerView",
                                    "Exception addToWaitingQueue sortWith"
                                )
                            }
                            // playNext is called once for every accepted message, so the notice
                            // view must ignore calls made while it is already playing.
                            it.playNext()
                        }
                    }
                }
        //礼物FX缓存功能

        LiveRoomSpannableParser.drawableCache.clear()
        // The span drawable cache is cleared just before this subscription is created, so each new
        // chat pad starts without cached gift drawables. This subscriber builds combo banners only
        // for gifts sent by other users; the local user's combos are shown by the comboEventRelay
        // handler below.
        giftPanelDisposable = LiveRoomSocketEventCenter.giftMsgRelay.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe { pkg: LiveRoomGiftMsgPkg ->
                //礼物连击
                val linkUserData = pkg.linkUserData
                val message = pkg.message
                var user: LiveRoomMsgLinkDataUser? = null
                var content: LiveRoomGiftMsgContent? = null
                var fromUserId: String? = ""
                run linkUser@{
                    // Only the first message of a package is used; an empty or null list leaves
                    // user null, so nothing is shown.
                    val firstMessage = message?.firstOrNull() ?: return@linkUser
                    fromUserId = firstMessage.fromUserId
                    content = firstMessage.contentObj as? LiveRoomGiftMsgContent?
                    if (linkUserData.isNullOrEmpty()) return@linkUser
                    // The loop does not stop at a match, so if several entries share the sender's
                    // id, the last one wins.
                    for (linkUserDatum in linkUserData) {
                        if (linkUserDatum!!.userId == firstMessage.fromUserId) user =
                            linkUserDatum
                    }
                }
                if (user != null) {
                        if (!(content == null || content?.liveGiftVO == null)) {
                            // fromUserId starts as an empty string and is replaced by the first
                            // message's sender, so the comparison is always made against that
                            // sender.
                            if (fromUserId != AccountModel.userId) {
                                val event = ComboEvent()
                                if (event.giftBean == null) event.giftBean = GiftItemBean()
                                if (event.userGiftBean == null) event.userGiftBean =
                                    UserGiftBean()
                                event.userGiftBean!!
                                    .senderUrl = user?.avatarUrl
                                event.userGiftBean!!
                                    .senderId = user?.userId
                                event.userGiftBean!!
                                    .senderName = user?.nickname
                                event.userGiftBean!!
                                    .receiverName = ""
                                event.giftBean!!.icon =
                                    content?.liveGiftVO!!.icon
                                event.giftBean!!.type =
                                    content?.liveGiftVO!!.type
                                event.giftBean!!.defaultBatch =
                                    content?.liveGiftVO!!.step
                                event.comboId = content?.comboId
                                event.finishTag = content!!.comboEnd
                                // The combo counts come straight from the message; for example,
                                // lastCount 5 and amount 3 give lastDisplayNum 5, curNeedSendNum 3
                                // and curNeedDisplayNum 8.
                                event.curNeedSendNum = content!!.amount.toLong()
                                event.lastDisplayNum = content!!.lastCount
                                event.lastComboTime = content!!.lastComboTime
                                event.curNeedDisplayNum =
                                    (content?.lastCount!! + content?.amount!!)
                                event.luckWinList = content?.luckWinList
                                barrageView?.addCombo(event)
                            }
                        }
                }
            }

        // This is a second, independent subscriber on the same gift relay, so each package drives
        // both the combo banner above and the animations here.
        giftAnimationDisposable = LiveRoomSocketEventCenter.giftMsgRelay.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe { pkg: LiveRoomGiftMsgPkg ->
                //礼物播放动画
                var content: LiveRoomGiftMsgContent? = null
                var fromUserId: String? = ""
                pkg.message?.firstOrNull()?.let {
                    fromUserId = it.fromUserId
                    content = it.contentObj as? LiveRoomGiftMsgContent?
                }
                // A video animation is used only when both its url and its md5 are non-empty;
                // otherwise the gift's animation string is queued through roomId, and a gift with
                // neither queues nothing.
                if (!(content == null || content!!.liveGiftVO == null)) {
                    val animationVideo = content!!.liveGiftVO?.animationVideo
                    if (animationVideo != null && !TextUtils.isEmpty(animationVideo.url) && !TextUtils.isEmpty(
                            animationVideo.md5
                        )
                    ) {
                        // One animation is queued for each unit in amount; for example, amount 3
                        // queues three beans and amount 0 queues none, and gifts sent by the local
                        // user queue nothing here.
                        for (i in 0 until content!!.amount) {
                            if (fromUserId != AccountModel.userId) {
                                val animatePlayBean = AnimatePlayBean()
                                animatePlayBean.animationVideo = animationVideo
                                SvgPlayQueueManager.getInstance().enqueueAnimation(animatePlayBean)
                            }
                        }
                    } else if (!TextUtils.isEmpty(content!!.liveGiftVO!!.animation)) {
                        for (i in 0 until content!!.amount) {
                            if (fromUserId != AccountModel.userId) {
                                if (!TextUtils.isEmpty(content!!.liveGiftVO!!.animation)) {
                                    val animatePlayBean = AnimatePlayBean()
                                    animatePlayBean.roomId = content!!.liveGiftVO!!.animation
                                    SvgPlayQueueManager.getInstance().enqueueAnimation(animatePlayBean)
                                }
                            }
                        }
                    }
                }
            }
        // Handles combos started by the local user: each event logs a SEND_GIFT event to both
        // analytics services and then shows the combo with sender details taken from AccountModel.
        comboEventDisposable =
            LiveRoomSocketEventCenter.comboEventRelay.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe { data: ComboEvent ->
                    FacebookLog.logEvent(
                        FacebookLogEvent.SEND_GIFT, AccountModel.userId ?: "",
                        AccountModel.region, Date().time
                    )
                    FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.SEND_GIFT)
                    if (data.userGiftBean == null) {
                        data.userGiftBean = UserGiftBean()
                    }
                    // Any sender fields already on the event are overwritten, so the banner always
                    // shows the current account as sender.
                    data.userGiftBean!!
                        .setSenderUrl(AccountModel.avatarUrl)
                    data.userGiftBean!!
                        .setSenderId(AccountModel.userId)
                    data.userGiftBean!!
                        .setSenderName(AccountModel.nickname)
                    data.userGiftBean!!
                        .setReceiverName("")
                    barrageView?.addCombo(data)
                    val uri = data.giftBean?.animationVideo?.url
                    // When there is no video url, the animation field is queued defaultBatch
                    // times; a null giftBean queues nothing.
                    if (data.giftBean == null || uri == null) {
                        if (!TextUtils.isEmpty(data.giftBean?.animation)) {
                            var i = 1
                            val length = data.giftBean!!.defaultBatch
                            while (i <= length) {
                                val animatePlayBean = AnimatePlayBean()
                                animatePlayBean.roomId = data.giftBean!!.animation
                                SvgPlayQueueManager.getInstance().enqueueAnimation(animatePlayBean)
                                i++
                            }
                        }
                    } else {
                        // In this branch giftBean is non-null and has a video url, so the video is
                        // queued defaultBatch times; for example, defaultBatch 5 gives five beans
                        // and 0 gives none.
                        LogUtil.getInstance()
                            .error("data.giftBean?.animationVideo?.url", "uri=$uri")
                        var i = 1
                        val length = data.giftBean!!.defaultBatch
                        while (i <= length) {
                            val animatePlayBean = AnimatePlayBean()
                            animatePlayBean.animationVideo = data.giftBean?.animationVideo
                            SvgPlayQueueManager.getInstance().enqueueAnimation(animatePlayBean)
                            i++
                        }
                    }
                }
        // Decorator fetching is started once, when the model is built, whether or not any view is
        // attached yet.
        UserDecoratorManager.instance.fetchUserDecorators()

    }

    /**
     * Hides the private call notice and unpauses the global notice queue.
     */
    fun resumeNotices() {
        privateCallNoticeView?.hide()
        globalNoticeView?.setPause(false)
    }

    companion object {


        /**
         * Plays a lucky result animation over the barrage item that is showing the gift. It gives
         * up on low memory devices, when no playing view matches event.url, or when none of the
         * three result views is bound to that view. Otherwise the first result view whose
         * targetContainView equals it runs startAnimation.
         */
        @JvmStatic
        fun showLuckyResult(model: BaseGameChatPadViewModel, event: LuckyGiftEvent) {
            if (App.isLowMemory()) {
                LogUtil.getInstance().error(
                    "showLuckyResultView", "showLuckyResultView fail isLowMemoryDevice"
                )
                return
            }
            val targetView = model.barrageView?.findPlayingView(event.url)
            if (targetView == null) return
            if (model.chatPadLayerView
                    ?.mBinding
                    ?.luckyResultView1
                    ?.targetContainView == targetView
            ) {
                model.chatPadLayerView?.mBinding?.luckyResultView1
                    ?: return
            } else if (model.chatPadLayerView?.mBinding?.luckyResultView2?.targetContainView
                == targetView
            ) {
                model.chatPadLayerView?.mBinding?.luckyResultView2
                    ?: return
            } else if (model.chatPadLayerView?.mBinding?.luckyResultView3?.targetContainView
                == targetView
            ) {
                model.chatPadLayerView?.mBinding?.luckyResultView3
                    ?: return
            } else {
                return
            }.startAnimation(event)
        }
    }
}
