/*
 * Connects the chat pad layer to the live-room socket relays: chat messages, lucky-gift results,
 * float notices, prize lists, gift combos and gift animations. The init block subscribes to each
 * relay on the main thread, scoped to the activity's lifecycle. Handlers reach the UI only through
 * the nullable view fields that setLayerView fills, so events that arrive before it is called
 * update just the adapter or are dropped. release() detaches the adapter, cancels the SVGA
 * callbacks and disposes every subscription, so it should run before this object is discarded.
 */
package com.fensara.live.biz.live.chatpad

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.BaseLiveGiftCallMessageExtra
import com.fensara.live.biz.live.LiveDrawPrizeMsg
import com.fensara.live.biz.live.LiveOnFloatMsgPkg
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomGiftMsg
import com.fensara.live.biz.live.LiveRoomGiftMsgContent
import com.fensara.live.biz.live.LiveRoomGiftMsgPkg
import com.fensara.live.biz.live.LiveRoomLuckyTipMessageExtra
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.call.PrivateCallNoticeContainerView
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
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
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Date

/**
 * A non-empty callChannelName switches the pad into call mode: chat is reduced to gift-call
 * messages for that channel, and both lucky-gift subscriptions ignore their events.
 */
class BaseChatPadViewModel(liveRoomClickDelegate: LiveRoomDelegate, activity: FragmentActivity,val callChannelName:String?) :
    ChangeRoomController.IViewChangeRoom {
    /**
     * Supplies the channelId for the lucky-tip chat message built locally in the lucky-gift
     * handler; it stays null until updateSearchRoomItem is called.
     */
    var searchRoomItem: SearchLiveRoomItem? = null
    /**
     * These view references stay null until setLayerView runs, and every handler reaches them with
     * safe calls.
     */
    var roomLayerView: RoomChatPadLayerView? = null
    var barrageView: BarrageContainerView? = null
    var privateCallNoticeView: PrivateCallNoticeContainerView? = null
    var luckGiftNoticeView: LuckGiftGlobalNoticeContainerView? = null
    /**
     * A single adapter lives for this object's lifetime; setLayerView attaches it and release
     * detaches it.
     */
    val messageAdapter = ChatPadMessageAdapter(liveRoomClickDelegate)

    //聊天消息
    var chatMessageDisposable: Disposable? = null
    var luckyGiftDisposable: Disposable? = null
    var luckyResultDisposable: Disposable? = null

    //礼物浮屏和抽奖消息
    var floatMessageDisposable: Disposable? = null
    var drawPrizeDisposable: Disposable? = null

    //礼物消息
    var giftPanelDisposable: Disposable? = null
    var giftAnimationDisposable: Disposable? = null
    var giftComboDisposable: Disposable? = null

    /**
     * Runs the view cleanup first, while roomLayerView is still set, and then disposes the
     * subscriptions; AutoDispose would otherwise hold them until the activity's scope ends.
     */
    fun release() {
        roomLayerView?.apply {
            binding.luckyResultSvgaTwo.cancelCallbacks()
            binding.luckyResultSvgaOne.cancelCallbacks()
            binding.luckyResultSvgaThree.cancelCallbacks()
            binding.chatRecyclerView.adapter = null
        }
        // Clears the shared bitmap cache of NineDrawableTool, so the next pad rebuilds its
        // nine-patch drawables from scratch.
        NineDrawableTool.bitmapCache.evictAll()
        //解除留言页面聊天消息
        chatMessageDisposable?.dispose()
        //礼物动画
        this.luckyGiftDisposable?.dispose()
        luckyResultDisposable?.dispose()
        //解除留言页面礼物事件监听
        this.floatMessageDisposable?.dispose()
        drawPrizeDisposable?.dispose()
        giftPanelDisposable?.dispose()
        giftAnimationDisposable?.dispose()
        giftComboDisposable?.dispose()
    }

    /**
     * A null item still replaces searchRoomItem but leaves the notice view's channelId unchanged.
     */
    fun updateSearchRoomItem(item: SearchLiveRoomItem?) {
        searchRoomItem = item
        item?.let {
            luckGiftNoticeView?.channelId = it.channelId
        }
    }

    /**
     * Hides any pending private-call notice and resumes the lucky-gift notice queue.
     */
    fun onResume() {
        //更新私信通知提示
        privateCallNoticeView?.hide()
        this.luckGiftNoticeView?.setPause(false)
    }

    /**
     * Must be called after construction for messages to render; passing null clears roomLayerView
     * and the three child views, but the adapter stays attached to the previous RecyclerView.
     */
    fun setLayerView(view: RoomChatPadLayerView?) {
        this.roomLayerView = view
        roomLayerView?.binding?.chatRecyclerView?.adapter = messageAdapter
        this.barrageView = view?.binding?.barrageContainer
        this.luckGiftNoticeView = view?.binding?.luckGiftGlobalNotice
        this.privateCallNoticeView = view?.binding?.callNoticeContainer
    }

    /**
     * All subscriptions deliver on the main thread, so the handlers can touch views and the
     * adapter directly.
     */
    init {
        //监听聊天事件数据
        chatMessageDisposable = LiveRoomSocketEventCenter.chatMessageRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(activity)
                )
            )
            .subscribe(
                Consumer<LiveRoomChatMessagePkg>({ data: LiveRoomChatMessagePkg ->
                    val newList = mutableListOf<LiveRoomChatMessage<Any>>()
                    // A null message list becomes empty, but the adapter call, the scroll and the
                    // link-user merge below still run.
                    val message = data.message ?: emptyList()
                    // In call mode, only messages whose contentObj is a
                    // BaseLiveGiftCallMessageExtra with the same callChannelName survive; for
                    // example, a chat text with a plain extra is dropped.
                    if(callChannelName.isNullOrEmpty()){
                        newList.addAll(message as List<LiveRoomChatMessage<Any>>)
                    }else{
                        //只保留匹配的内容
                        val temp = mutableListOf<LiveRoomChatMessage<Any>>()
                        message.forEach {
                            val extra = it.contentObj
                            if(extra is BaseLiveGiftCallMessageExtra && extra.callChannelName == callChannelName){
                               temp.add(it as LiveRoomChatMessage<Any>)
                            }
                        }
                        newList.addAll(temp)
                    }
                    // isShowBottom chooses between the adapter's tail add-or-replace path and its
                    // merge-and-insert path.
                    if (data.isShowBottom) {
                        this.messageAdapter
                            .addOrReplaceTailMessage(newList)
                    } else {
                        this.messageAdapter
                            .mergeAndInsertMessages(newList)
                    }
                    roomLayerView?.let {
                        // Index is -1 when the adapter is empty.
                        val index = messageAdapter.itemCount - 1
                        // Auto-scrolls only if the user has not scrolled in the last 3000 ms; with
                        // lastScrollTime 2 seconds ago, the list stays put.
                        if (System.currentTimeMillis() - it.lastScrollTime > 3000) {
                            it.binding?.chatRecyclerView?.scrollToPosition(index)
                        }
                    }
                    // Link users are registered after the messages are inserted.
                    data.linkUserData?.let {
                        messageAdapter.addLinkUsers(
                            it
                        )
                    }
                })
            )
        //监听幸运礼物数据
        luckyGiftDisposable = LiveRoomSocketEventCenter.luckyGiftRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(Consumer<LuckyGiftEvent> { event: LuckyGiftEvent ->
                if(!callChannelName.isNullOrEmpty())return@Consumer
                // The event's text is compared with the current channel id, and events from other
                // channels are dropped.
                if (event.text!= LiveRoomManager.instance.currentChannelId) {
                    return@Consumer
                }
                // The result animation is tried for every matching event, whether or not luckyWin
                // is present.
                showLuckyResultView(this,event)
                // A win is echoed into the chat as a synthetic message pushed onto
                // chatMessageRelay, so it comes back through the chat subscription above.
                if (null != event.luckyWin) {
                    val liveRoomChatMessagePkg = LiveRoomChatMessagePkg()
                    val liveRoomChatMessage = LiveRoomChatMessage<Any>().apply {
                        content =  String.format(
                            StringsHelper.get("live_lucky_gift_chat_tip"),
                            event.luckyWin?.winPriceCount,
                            event.luckyWin?.giftCode
                        )
                        // Marks the message type for this locally built tip, whose contentObj
                        // carries the win data.
                        messageType = 100000
                        channelId = searchRoomItem?.channelId
                        contentObj = LiveRoomLuckyTipMessageExtra(event.luckyWin!!)
                    }
                    liveRoomChatMessagePkg.message = arrayListOf(liveRoomChatMessage)
                    // isShowBottom is left unset on this package, so its default decides which
                    // adapter path the tip takes.
                    LiveRoomSocketEventCenter.chatMessageRelay.accept(liveRoomChatMessagePkg)
                }

            })
        //监听幸运礼物开奖结果
        luckyResultDisposable = LiveRoomSocketEventCenter.luckyGiftResultRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(Consumer<LuckyGiftEvent> { event ->
                if(!callChannelName.isNullOrEmpty())return@Consumer
                // Unlike luckyGiftRelay, result events are not filtered by channel here.
                showLuckyResultView(this,event)
            })
        //监听礼物浮屏数据
        floatMessageDisposable = LiveRoomSocketEventCenter.floatMsgRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(
                Consumer<LiveOnFloatMsgPkg> { liveOnFloatMsgPkg ->
                    liveOnFloatMsgPkg.message?.let {
                        // Every float message takes the package-level linkUserData before it is
                        // queued on the notice view, so a package with 3 messages shares one list
                        // across all 3.
                        if (it.isNotEmpty()) {
                            it.forEach { msg ->
                                msg.linkUserData = liveOnFloatMsgPkg.linkUserData
                                luckGiftNoticeView?.addToWaitingQueue(msg)
                            }
                        }
                    }
                }
            )
        //监听中奖名单数据
        drawPrizeDisposable = LiveRoomSocketEventCenter.drawPrizeRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(Consumer<LiveDrawPrizeMsg> { drawPrizeMsg ->
                luckGiftNoticeView?.addToWaitingQueue(drawPrizeMsg)
            })

        //监听礼物数据
        //清空缓存的礼物
        LiveRoomSpannableParser.drawableCache.clear()

        // The same gift relay feeds two independent subscriptions, one for combo banners and one
        // for full-screen animations, so each gift package is handled twice.
        val giftMsg: Observable<LiveRoomGiftMsgPkg> = LiveRoomSocketEventCenter.giftMsgRelay

        // Builds a combo banner for gifts sent by other users who appear in the package's
        // link-user list.
        giftPanelDisposable = giftMsg
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(Consumer<LiveRoomGiftMsgPkg> { liveRoomGiftMsgPkg ->
                var userId: String? = ""
                var liveGiftMsg: LiveRoomGiftMsg? = null
                var linkUser: LiveRoomMsgLinkDataUser? = null

                val finalList: List<LiveRoomMsgLinkDataUser?>? = liveRoomGiftMsgPkg?.linkUserData
                val message = liveRoomGiftMsgPkg.message
                // Only the first message of a package is read; any further messages are ignored by
                // this handler.
                if (message != null && message.isNotEmpty()) {
                    liveGiftMsg = message[0]
                }

                var data: LiveRoomGiftMsgContent? = null
                if (liveGiftMsg != null) {
                    // A contentObj of another type leaves data null, which skips the combo below.
                    data = liveGiftMsg.contentObj  as? LiveRoomGiftMsgContent
                    userId = liveGiftMsg.fromUserId

                    // The loop does not break, so when several link users share fromUserId, the
                    // last one wins.
                    if (!finalList.isNullOrEmpty()) {
                        for (item in finalList) {
                            if (item!!.userId == liveGiftMsg.fromUserId) {
                                linkUser = item
                            }
                        }
                    }
                }

                // With no matching link user, no combo is shown, even for gifts from other users.
                if (linkUser != null) { //自己送的礼物不在此处展示连击
                    if (data != null && data.liveGiftVO != null && userId != AccountModel.currentUserId()) {
                        val comboEvent = ComboEvent()
                        // A fresh ComboEvent is filled in here so the bean accesses below can use
                        // !!.
                        if (comboEvent.giftBean == null) {
                            comboEvent.giftBean = GiftItemBean()
                        }
                        if (comboEvent.userGiftBean == null) {
                            comboEvent.userGiftBean = UserGiftBean()
                        }
                        comboEvent.userGiftBean!!.let {
                            it.senderUrl = linkUser.avatarUrl
                            it.senderId = linkUser.userId
                            it.senderName = linkUser.nickname
                            it.receiverName = ""
                        }
                        comboEvent.giftBean!!.let {
                            it.icon = data.liveGiftVO!!.icon
                            it.type = data.liveGiftVO!!.type
                            it.defaultBatch = data.liveGiftVO!!.step
                        }
                        comboEvent.comboId = data.comboId
                        comboEvent.finishTag = data.comboEnd
                        // The display count continues from the previous combo; for example,
                        // lastCount 10 with amount 5 gives curNeedDisplayNum 15 and curNeedSendNum
                        // 5.
                        comboEvent.curNeedSendNum = data.amount.toLong()
                        comboEvent.lastDisplayNum = data.lastCount
                        comboEvent.lastComboTime = data.lastComboTime
                        comboEvent.curNeedDisplayNum = data.lastCount + data.amount
                        comboEvent.luckWinList = data.luckWinList

                        barrageView?.addCombo(comboEvent)
                    }
                }
            })

        // Queues one animation per gifted unit for gifts from other users.
        giftAnimationDisposable = giftMsg
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(
                Consumer<LiveRoomGiftMsgPkg> { liveRoomGiftMsgPkg: LiveRoomGiftMsgPkg? ->
                    var userId: String? = ""
                    var liveGiftMsg: LiveRoomGiftMsg? = null
                    // Asserts that the package is non-null.
                    val message = liveRoomGiftMsgPkg!!.message
                    if (!message.isNullOrEmpty()) {
                        liveGiftMsg = message[0]
                    }

                    if (liveGiftMsg != null) {
                        userId = liveGiftMsg.fromUserId
                    }

                    val content = liveGiftMsg?.contentObj
                    // Reads contentObj directly as gift content.
                    if (content != null && content.liveGiftVO != null) {
                        val animationVideo = content.liveGiftVO?.animationVideo;
                        //有动画的情况
                        if (animationVideo!=null&&!TextUtils.isEmpty(animationVideo.url)&&!TextUtils.isEmpty(animationVideo.md5)){
                            // amount 3 queues three copies; a gift whose sender equals the current
                            // user queues none, so your own gifts are animated by the combo
                            // handler instead.
                            for (i in 0 until content.amount) {
                                if (userId != AccountModel.currentUserId()) {
                                    val anim = AnimatePlayBean()
                                    anim.animationVideo = animationVideo
                                    SvgPlayQueueManager.instance.enqueueAnimation(anim)
                                }
                            }
                            return@Consumer
                        }
                        // This branch is reached only when the video is absent or incomplete; the
                        // animation string is placed in roomId for the queue.
                        if (!TextUtils.isEmpty(content.liveGiftVO!!.animation)) {
                            for (i in 0 until content.amount) {
                                if (userId != AccountModel.currentUserId()) {
                                   if ( !TextUtils.isEmpty(content.liveGiftVO!!.animation)){
                                       val anim = AnimatePlayBean()
                                       anim.roomId = content.liveGiftVO!!.animation
                                       SvgPlayQueueManager.instance.enqueueAnimation(anim)
                                   }
                                }
                            }
                        }

                    }
                })

        // Handles combos the current user sends: it logs analytics, stamps the sender as the
        // current account and queues the animations.
        giftComboDisposable = LiveRoomSocketEventCenter.comboEventRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(
                Consumer<ComboEvent> { data ->
                    FacebookLog.logEvent(
                        FacebookLogEvent.SEND_GIFT,
                        AccountModel.currentUserId() ?: "",
                        AccountModel.levelString,
                        Date().time
                    )
                    FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.SEND_GIFT)
                    if (data.userGiftBean == null) {
                        data.userGiftBean = UserGiftBean()
                    }

                    // Overwrites any sender already set on the event with the current account's
                    // avatar, id and nickname.
                    data.userGiftBean!!.let {
                        it.senderUrl = AccountModel.avatarUrl()
                        it.senderId = AccountModel.currentUserId()
                        it.senderName = AccountModel.nickname()
                        it.receiverName = ""
                    }
                    // The banner is added before any animation is queued.
                    barrageView?.addCombo(data)
                    data.giftBean?.animationVideo?.url?.let {
                        LogUtil.getInstance().error("data.giftBean?.animationVideo?.url", "uri=$it")

                        // Queues defaultBatch copies; a defaultBatch of 0 makes the range 1..0
                        // empty, so nothing is queued.
                        for (i in 1..data.giftBean!!.defaultBatch) {
                            val anim = AnimatePlayBean()
                            anim.animationVideo = data.giftBean?.animationVideo
                            SvgPlayQueueManager.instance.enqueueAnimation(anim)
                        }

                    } ?: kotlin.run {
                        // This branch also runs when giftBean itself is null, which queues
                        // nothing.
                        if (!TextUtils.isEmpty(data.giftBean?.animation)) {
                            for (i in 1..data.giftBean!!.defaultBatch) {
                                val anim = AnimatePlayBean()
                                anim.roomId = data.giftBean!!.animation
                                SvgPlayQueueManager.instance.enqueueAnimation(anim)
                            }
                        }
                    }
                })
        // Starts the decorator fetch as the last step of construction, after all subscriptions are
        // in place.
        val decoratorManager=UserDecoratorManager.instance
        decoratorManager.fetchUserDecorators()
    }
    /**
     * Plays a lucky-result SVGA over whichever barrage item is currently playing the event's url.
     */
    private  fun showLuckyResultView(model:BaseChatPadViewModel,luckyGiftEvent: LuckyGiftEvent) {
        // Skipped entirely on devices that report low memory.
        if (App.instance?.isLowMemory == true){
            LogUtil.getInstance().error(
                "showLuckyResultView",
                "showLuckyResultView fail isLowMemoryDevice"
            );
            return;
        }
        // When no barrage item is playing that url, there is nothing to overlay, so the method
        // returns.
        val targetView = model.barrageView?.findPlayingView(luckyGiftEvent.url);
        if (null == targetView) {
            return;
        }

        // Checks the three result views in order and picks the first whose targetContainView is
        // the found item; if none match, nothing plays.
        val view = if (model.roomLayerView?.binding?.luckyResultSvgaOne?.targetContainView == targetView) {
            model.roomLayerView?.binding?.luckyResultSvgaOne ?: return
        } else if (model.roomLayerView?.binding?.luckyResultSvgaTwo?.targetContainView == targetView) {
            model.roomLayerView?.binding?.luckyResultSvgaTwo ?: return
        } else if (model.roomLayerView?.binding?.luckyResultSvgaThree?.targetContainView == targetView) {
            model.roomLayerView?.binding?.luckyResultSvgaThree ?: return
        }else return
        // Starts the chosen view's animation, driven by the event.
        view.startAnimation(luckyGiftEvent)
    }

}
