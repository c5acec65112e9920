/*
 * Subscribes on the main thread to the room's socket event streams and feeds them into the party
 * room chat pad. Chat packages go to the message adapter. Lucky gift results go onto a playing
 * combo view or a pending combo event. Float notices, draw prizes and game tips go to the global
 * notice view. Gift packages become combo barrage entries and queued SVGA or video animations.
 * Some handlers build chat packages and push them back into the chat publisher, so those come back
 * through the chat subscription. The view fields and currentRoomItem are read on each event, so
 * events that arrive while a field is null are dropped or only partly handled. Only the
 * sustain-effect stream is bound to the activity lifecycle and added to disposables; the other
 * subscriptions are held only in their LambdaObserver fields.
 */
package com.fensara.live.biz.live.party

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.GiftSustainEffectMsg
import com.fensara.live.biz.live.LiveDrawPrizeMsg
import com.fensara.live.biz.live.LiveOnFloatMsgPkg
import com.fensara.live.biz.live.LiveOnFloatV2MsgPkg
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessageExtra
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomGiftMsgContent
import com.fensara.live.biz.live.LiveRoomGiftMsgPkg
import com.fensara.live.biz.live.LiveRoomLuckyTipMessageExtra
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.LuckyWin
import com.fensara.live.biz.live.PartyRoomGameLuckyTipMsg
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.party.adapter.PartyChatPadMessageAdapter
import com.fensara.live.biz.live.party.widget.PartyRoomChatPadLayerView
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.widget.BarrageContainerView
import com.fensara.live.biz.live.widget.ComboItemView
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.bean.AnimationVideo
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date

/**
 * The delegate goes only to the message adapter, and the activity only scopes the sustain-effect
 * subscription; every subscription is opened during construction.
 */
class PartyRoomChatPadViewModel(
    delegate: LiveRoomDelegate,
    activity: FragmentActivity
) : ChangeRoomController.IViewChangeRoom {

    /**
     * The click lambdas read onAdapterAction and onAdapterPositionChanged when a click happens, so
     * callbacks assigned after construction still apply, and clicks are ignored while those fields
     * are null.
     */
    val messageAdapter = PartyChatPadMessageAdapter(delegate).apply {
        onLuckyWinClick = { onAdapterAction?.invoke() }
        onGameIdClick = { gameId -> onAdapterPositionChanged?.invoke(gameId) }
    }

    /**
     * Only the sustain-effect disposable is added here; the other streams are not part of this
     * composite.
     */
    var disposables = CompositeDisposable()

    // --- Channel / room state ---
    var currentRoomItem: SearchLiveRoomItem? = null
    /**
     * Each subscription field holds the LambdaObserver that subscribe returned, cast directly from
     * the result.
     */
    var luckyGiftSubscription: Disposable? = null
    var chatMessageSubscription: Disposable? = null
    var gameLuckyTipSubscription: Disposable? = null

    // --- Views ---
    var chatPadLayer: PartyRoomChatPadLayerView? = null
    /**
     * Every float, float v2, draw-prize and game-tip notice is added here; while this is null,
     * those notices are dropped.
     */
    var globalNoticeView: LuckGiftGlobalNoticeContainerView? = null

    // --- Gift / combo ---
    var comboSubscription: Disposable? = null

    // --- Other event subscriptions ---
    var luckyGiftRelaySubscription: Disposable? = null
    var floatMessageSubscription: Disposable? = null
    var floatMessageV2Subscription: Disposable? = null
    var drawPrizeSubscription: Disposable? = null

    // --- Callbacks / UI integration ---
    var messageFilter: ((LiveRoomChatMessage<Any>) -> Boolean)? = null
    /**
     * Target of all combo events and the source of the combo views and pending events that
     * showLuckyGiftResult searches; while this is null, combos and lucky results are dropped.
     */
    var barrageView: BarrageContainerView? = null
    var giftPanelSubscription: Disposable? = null
    var giftAnimationSubscription: Disposable? = null
    /**
     * Called when the adapter reports a lucky-win click.
     */
    var onAdapterAction: (() -> Unit)? = null
    /**
     * Receives the game id from the adapter's game-id click.
     */
    var onAdapterPositionChanged: ((Int) -> Unit)? = null

    init {
        // This one main-thread scheduler is passed to every publisher below, so adapter and view
        // updates run on the UI thread.
        val scheduler = AndroidSchedulers.mainThread()

        // 1. Chat messages
        val chatPublisher = LiveRoomSocketEventCenter.chatMessageRelay.observeOn(scheduler)
        // Empty or null packages still cause a scroll and a link-user update, because orEmpty
        // turns a missing list into no messages.
        chatMessageSubscription = chatPublisher.subscribe { chatPkg: LiveRoomChatMessagePkg ->
            // Messages the filter accepts are left out
            @Suppress("UNCHECKED_CAST")
            val messages = (chatPkg.message.orEmpty() as List<LiveRoomChatMessage<Any>>)
                    .filterNot { msg -> messageFilter?.invoke(msg) == true }

            messages.forEach { msg ->
                val extra = msg.contentObj as? LiveRoomChatMessageExtra
                if (extra != null) {
                    // Appends the receiver id so the same combo sent to different users gets
                    // distinct ids. For example, comboId "77" and acquireGiftUserId "12" give
                    // "7712".
                    extra.comboId = extra.comboId.toString() + msg.acquireGiftUserId.toString()
                    // The total starts from the single-send total for every incoming message.
                    extra.comboTotalAmount = extra.comboSingleTotalAmount
                }
            }

            // isShowBottom selects the adapter's bottom insert path; otherwise messages are
            // appended normally.
            if (chatPkg.isShowBottom) {
                messageAdapter.addOrReplaceTailMessage(messages)
            } else {
                messageAdapter.mergeAndInsertMessages(messages)
            }
            // Scrolls to the last adapter item after every package, including packages where every
            // message was filtered out.
            chatPadLayer?.scrollToPositionSafely(messageAdapter.itemCount - 1)

            chatPkg.linkUserData?.let { users ->
                messageAdapter.addLinkUsers(users)
            }
        }

        // 2. Lucky gift results
        val luckyPublisher = LiveRoomSocketEventCenter.luckyGiftRelay.observeOn(scheduler)
        // Results for any room other than the current one are ignored entirely, including the chat
        // tip.
        luckyGiftSubscription = luckyPublisher.subscribe { event: LuckyGiftEvent ->
            if (event.text != LiveRoomManager.instance.currentChannelId) return@subscribe
            // The result is shown before the tip is built, so a combo view can display it even
            // when there is no win to announce.
            showLuckyGiftResult(this, event)
            event.luckyWin?.let { luckyWin ->
                val pkg = LiveRoomChatMessagePkg()
                val chatMsg = LiveRoomChatMessage<Any>()
                val template =
                    StringsHelper.getString("live_lucky_gift_chat_tip")
                chatMsg.content =
                    String.format(
                        template,
                        luckyWin.winPriceCount,
                        luckyWin.giftCode
                    )
                chatMsg.messageType = 100000
                // The channel comes from currentRoomItem and is null while no room item is set.
                chatMsg.channelId = currentRoomItem?.channelId
                chatMsg.contentObj = LiveRoomLuckyTipMessageExtra(luckyWin)
                pkg.message = listOf(chatMsg)
                LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
            }
        }

        // 3. Lucky gift relay
        val relayPublisher = LiveRoomSocketEventCenter.luckyGiftResultRelay.observeOn(scheduler)
        // Unlike the lucky gift stream above, relayed results skip the room check and produce no
        // chat tip.
        luckyGiftRelaySubscription = relayPublisher.subscribe { relay: LuckyGiftEvent ->
            showLuckyGiftResult(this, relay)
        }

        // 4. Global float notices
        val floatPublisher = LiveRoomSocketEventCenter.floatMsgRelay.observeOn(scheduler)
        // A null or empty message list does nothing.
        floatMessageSubscription = floatPublisher.subscribe { floatPkg: LiveOnFloatMsgPkg ->
            floatPkg.message?.takeIf { it.isNotEmpty() }?.forEach { floatMsg ->
                floatMsg.linkUserData = floatPkg.linkUserData
                globalNoticeView?.addToWaitingQueue(floatMsg)
                // Only notices for this channel from someone other than the current user are
                // echoed into chat, as a message that wraps the float message.
                if (floatMsg.channelId == currentRoomItem?.channelId &&
                    floatMsg.fromUserId != AccountModel.instance.userId
                ) {
                    val chatPkg = LiveRoomChatMessagePkg()
                    val chatMsg = LiveRoomChatMessage<Any>()
                    chatMsg.messageType = 100003
                    chatMsg.timestamp = floatMsg.timestamp
                    chatMsg.channelId = floatMsg.channelId
                    chatMsg.contentObj = floatMsg
                    chatMsg.linkUserData = floatMsg.linkUserData?.toMutableList()
                    chatPkg.message = listOf(chatMsg)
                    LiveRoomSocketEventCenter.chatMessageRelay.accept(chatPkg)
                }
            }
        }

        // 5. Global float v2
        val floatV2Publisher = LiveRoomSocketEventCenter.floatV2Subject.observeOn(scheduler)
        floatMessageV2Subscription = floatV2Publisher.subscribe { msg: LiveOnFloatV2MsgPkg? ->
            msg?.let { globalNoticeView?.addToWaitingQueue(it) }
        }

        // 6. Draw prize
        val drawPublisher = LiveRoomSocketEventCenter.drawPrizeRelay.observeOn(scheduler)
        drawPrizeSubscription = drawPublisher.subscribe { drawMsg: LiveDrawPrizeMsg ->
            globalNoticeView?.addToWaitingQueue(drawMsg)
        }

        // 7. Game lucky tip
        val gameTipPublisher = LiveRoomSocketEventCenter.gameLuckyResultRelay.observeOn(scheduler)
        gameLuckyTipSubscription = gameTipPublisher.subscribe { tip: PartyRoomGameLuckyTipMsg ->
            globalNoticeView?.addToWaitingQueue(tip)
        }

        // 8. Gift panel — combo display + gift animations
        // The same publisher is subscribed twice: 8a builds combo barrage entries and 8b queues
        // animations, each chain handling every package on its own.
        val giftPanelPublisher = LiveRoomSocketEventCenter.giftMsgRelay

        // 8a. Combo barrage
        giftPanelSubscription = giftPanelPublisher.observeOn(scheduler).subscribe { giftPkg: LiveRoomGiftMsgPkg ->
            val giftMsg = giftPkg.message?.firstOrNull()
            val senderId = if (giftMsg != null) giftMsg.fromUserId else ""
            val giftContent = giftMsg?.contentObj as? LiveRoomGiftMsgContent
            var senderUser: LiveRoomMsgLinkDataUser? = null

            if (giftMsg != null) {
                if (giftContent != null) {
                    giftContent.comboId = giftContent.comboId.toString() + giftMsg.acquireGiftUserId.toString()
                }
                // The loop does not break, so the last link user whose id matches the sender is
                // kept.
                giftPkg.linkUserData?.let { users ->
                    for (u in users) {
                        if (u.userId == giftMsg.fromUserId) senderUser = u
                    }
                }
            }

            // Gifts from the current user are skipped here; local sends produce their combos
            // through subscription 10.
            if (giftContent != null &&
                giftContent.liveGiftVO != null &&
                senderId != AccountModel.instance.userId
            ) {
                val isSendToAll = giftMsg?.sendToAll ?: false
                // If the sender is not among the link users, no combo is built.
                senderUser?.let { sender ->
                    val recipientIds = giftPkg.linkUserData
                        ?.mapNotNull { it.userId }
                        .orEmpty()
                        .filter { id ->
                            giftMsg?.sendToSelf == true || id != giftMsg?.fromUserId
                        }
                    recipientIds.forEachIndexed { index, receiverId ->
                        if (isSendToAll && index > 0) return@forEachIndexed
                        val combo = ComboEvent()
                        if (combo.giftBean == null) combo.giftBean = GiftItemBean()
                        if (combo.userGiftBean == null) combo.userGiftBean = UserGiftBean()
                        combo.userGiftBean!!.senderUrl = sender.avatarUrl
                        combo.userGiftBean!!.senderId = sender.userId
                        combo.userGiftBean!!.senderName = sender.nickname
                        combo.userGiftBean!!.receiverName = ""
                        combo.giftBean!!.icon = giftContent.liveGiftVO!!.icon
                        combo.giftBean!!.type = giftContent.liveGiftVO!!.type
                        combo.giftBean!!.defaultBatch = giftContent.liveGiftVO!!.step
                        // Per-recipient combos append the receiver id, so "7712" to B becomes
                        // "7712B" and each receiver gets its own barrage track. Send-to-all keeps
                        // the shared id.
                        combo.comboId = if (isSendToAll) giftContent.comboId else giftContent.comboId.toString() + receiverId
                        combo.finishTag = giftContent.comboEnd
                        combo.curNeedSendNum = giftContent.amount.toLong()
                        combo.lastDisplayNum = giftContent.lastCount.toLong()
                        combo.lastComboTime = giftContent.lastComboTime
                        // The display target continues from the previous count. For example,
                        // lastCount 5 and amount 3 give a display number of 8 and a send number of
                        // 3.
                        combo.curNeedDisplayNum =
                            (giftContent.lastCount + giftContent.amount).toLong()
                        // Each recipient gets only the wins with its own user id; a send-to-all
                        // gift keeps every win.
                        combo.luckWinList = giftContent.luckWinList
                            ?.filter { isSendToAll || it.userId == receiverId }
                            ?.let { ArrayList(it) }
                        combo.isSelectToAll = isSendToAll
                        if (receiverId.isNotEmpty()) {
                            // toUser stays unset when no link user has the receiver id.
                            val toUser = giftPkg.linkUserData?.firstOrNull { it.userId == receiverId }
                            combo.toUser = toUser?.toUserInfo()
                        }
                        barrageView?.addCombo(combo)
                    }
                }
            }
        }

        // 8b. Gift animations (SVGA / video)
        // Queues one animation per gift unit for each recipient, so 2 recipients and amount 3
        // queue 6 animations. Unlike 8a, send-to-all is not limited to one recipient.
        giftAnimationSubscription = giftPanelPublisher.observeOn(scheduler).subscribe { giftPkg: LiveRoomGiftMsgPkg ->
            val giftMsg = giftPkg.message?.firstOrNull()
            val senderId = if (giftMsg != null) giftMsg.fromUserId else ""
            val giftContent = giftMsg?.contentObj

            val recipientIds = giftPkg.linkUserData
                ?.mapNotNull { it.userId }
                .orEmpty()
                .filter { id ->
                    giftMsg?.sendToSelf == true || id != giftMsg?.fromUserId
                }

            for (recipientId in recipientIds) {
                if (giftContent != null && giftContent.liveGiftVO != null) {
                    val video = giftContent.liveGiftVO!!.animationVideo
                    // A video is used only when both its URL and its md5 are non-empty; otherwise
                    // the SVGA animation string is used if present.
                    if (video != null &&
                        !TextUtils.isEmpty(video.url) &&
                        !TextUtils.isEmpty(video.md5)
                    ) {
                        for (i in 0 until giftContent.amount) {
                            // Gifts sent by the current user enqueue nothing, even though the loop
                            // still runs.
                            if (senderId != AccountModel.instance.userId) {
                                val animEvent = AnimatePlayBean()
                                animEvent.animationVideo = video
                                SvgPlayQueueManager.getInstance().enqueueAnimation(animEvent)
                            }
                        }
                    } else if (!TextUtils.isEmpty(giftContent.liveGiftVO!!.animation)) {
                        for (i in 0 until giftContent.amount) {
                            if (senderId != AccountModel.instance.userId &&
                                !TextUtils.isEmpty(giftContent.liveGiftVO!!.animation)
                            ) {
                                val animEvent = AnimatePlayBean()
                                animEvent.roomId = giftContent.liveGiftVO!!.animation
                                SvgPlayQueueManager.getInstance().enqueueAnimation(animEvent)
                            }
                        }
                    }
                }
            }
        }

        // 9. Sustained effect (single shot)
        val sustainPublisher = LiveRoomSocketEventCenter.giftSustainEffectRelay.observeOn(scheduler)
        // AutoDispose ends this subscription with the activity lifecycle, on top of the composite
        // it is added to.
        val sustainObs: ObservableSubscribeProxy<GiftSustainEffectMsg> = sustainPublisher.`as`(
            AutoDispose.autoDisposable<GiftSustainEffectMsg>(
                AndroidLifecycleScopeProvider.from(activity)
            )
        )
        val sustainDisposable = sustainObs.subscribe { sustainMsg: GiftSustainEffectMsg ->
            if (sustainMsg.channelId != currentRoomItem?.channelId) return@subscribe
            val giftInfo = sustainMsg.contentObj?.giftInfo
            // Continues only when the gift has a sustain count above zero.
            if (giftInfo?.sustainCount == null || giftInfo.sustainCount!!.toInt() <= 0) return@subscribe

            val senderId = sustainMsg.contentObj?.fromUserId
            val mp4 = giftInfo.sustainEffectMp4Media
            // The MP4 effect takes priority when it has both a URL and an md5. Otherwise the SVGA
            // URL is used, and the current user's own sends are skipped in both cases.
            if (mp4 != null && !TextUtils.isEmpty(mp4.mediaUrl) && !TextUtils.isEmpty(mp4.md5)) {
                if (senderId != AccountModel.instance.userId) {
                    val animEvent = AnimatePlayBean()
                    val video = AnimationVideo()
                    video.url = mp4.mediaUrl
                    video.md5 = mp4.md5
                    animEvent.animationVideo = video
                    SvgPlayQueueManager.getInstance().enqueueAnimation(animEvent)
                }
            } else {
                val svga = giftInfo.sustainEffectSvgaMedia
                if (svga != null) {
                    val url = svga.mediaUrl
                    if (url != null && senderId != AccountModel.instance.userId &&
                        !TextUtils.isEmpty(url)
                    ) {
                        val animEvent = AnimatePlayBean()
                        animEvent.roomId = url
                        SvgPlayQueueManager.getInstance().enqueueAnimation(animEvent)
                    }
                }
            }
        }
        disposables.add(sustainDisposable)

        // 10. Sent gift combos — logging, barrage and animations
        val sustainBarrageObs = LiveRoomSocketEventCenter.comboEventRelay.map { listOf(it) }.observeOn(scheduler)
        // Handles combos the current user sent. Every combo in the list is logged separately to
        // Facebook and Firebase, and its sender fields are overwritten with the current account.
        comboSubscription = sustainBarrageObs.subscribe { comboEvents: List<ComboEvent> ->
            for ((index, combo) in comboEvents.withIndex()) {
                val acc = AccountModel.instance
                val gaName = FacebookLogEvent.SEND_GIFT
                FacebookLog.log(
                    gaName, acc.userId.orEmpty(), acc.levelString,
                    Date().time
                )
                FirebaseLog.log(FirebaseLogEvent.SEND_GIFT)

                if (combo.userGiftBean == null) combo.userGiftBean = UserGiftBean()
                val sender = combo.userGiftBean!!
                sender.senderUrl = acc.avatarUrl
                sender.senderId = acc.userId
                sender.senderName = acc.nickname
                sender.receiverName = ""

                // A send-to-all batch shows only its first combo in the barrage.
                if (!combo.isSelectToAll || index == 0) {
                    barrageView?.addCombo(combo)
                }

                // Long.MAX_VALUE means no sustain effect: MAX_VALUE + 1 wraps to Long.MIN_VALUE,
                // which no batchIndex of 1 or more can match.
                var nextEffectTime = Long.MAX_VALUE
                combo.giftBean?.sustainCount?.toInt()?.let { sustainCount ->
                    if (sustainCount > 0) {
                        // Finds how many more gifts remain before the next multiple of
                        // sustainCount. For example, sustainCount 10, display 23 and send 5 give a
                        // previous count of 18, so 10 - 8 - 1 = 1 and the effect fires at
                        // batchIndex 2, the 20th gift overall.
                        nextEffectTime = sustainCount.toLong() -
                            (combo.curNeedDisplayNum - combo.curNeedSendNum) % sustainCount.toLong() - 1L
                    }
                }

                // A video needs only a non-null URL here; no md5 is checked.
                val isVideo = combo.giftBean?.animationVideo?.url != null
                val isSVGA = !TextUtils.isEmpty(combo.giftBean?.animation)
                val batchCount = combo.curNeedSendNum

                // Batches with a send number below 1 queue no animations or effects.
                if (batchCount >= 1) {
                    for (batchIndex in 1..batchCount) {
                        if (isVideo) {
                            val animEvent = AnimatePlayBean()
                            animEvent.animationVideo = combo.giftBean?.animationVideo
                            SvgPlayQueueManager.getInstance().enqueueAnimation(animEvent)
                        } else if (isSVGA) {
                            val animEvent = AnimatePlayBean()
                            animEvent.roomId = combo.giftBean!!.animation
                            SvgPlayQueueManager.getInstance().enqueueAnimation(animEvent)
                        }

                        // Fires once each time the running total reaches a multiple of
                        // sustainCount within this batch.
                        if (batchIndex == nextEffectTime + 1) {
                            val sustainEffect = combo.giftBean
                            val count = sustainEffect?.sustainCount?.toInt()
                            if (sustainEffect != null && count != null && count > 0) {
                                val mp4 = sustainEffect.sustainEffectMp4Media
                                // As in subscription 9, the MP4 needs both a URL and an md5, and
                                // SVGA is the fallback.
                                if (mp4 != null && !TextUtils.isEmpty(mp4.mediaUrl) && !TextUtils.isEmpty(mp4.md5)) {
                                    val animEvent = AnimatePlayBean()
                                    val video = AnimationVideo()
                                    video.url = mp4.mediaUrl
                                    video.md5 = mp4.md5
                                    animEvent.animationVideo = video
                                    SvgPlayQueueManager.getInstance().enqueueAnimation(animEvent)
                                } else if (sustainEffect.sustainEffectSvgaMedia != null) {
                                    val svgaUrl = sustainEffect.sustainEffectSvgaMedia!!.mediaUrl
                                    if (svgaUrl != null && !TextUtils.isEmpty(svgaUrl)) {
                                        val animEvent = AnimatePlayBean()
                                        animEvent.roomId = svgaUrl
                                        SvgPlayQueueManager.getInstance().enqueueAnimation(animEvent)
                                    }
                                }
                            }
                            // Moves the target forward one full cycle, so in the example the next
                            // effect would be at batchIndex 12, past the batch of 5.
                            combo.giftBean?.sustainCount?.toInt()?.let { nextCount ->
                                if (nextCount > 0) {
                                    nextEffectTime += nextCount.toLong()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs only after every subscription above is in place.
        UserDecoratorManager.instance.fetchUserDecorators()
    }

    companion object {
        /**
         * Places a lucky result on the on-screen combo it belongs to, or otherwise stores the win
         * on the queued combo event with the same id.
         */
        @JvmStatic
        fun showLuckyGiftResult(
            model: PartyRoomChatPadViewModel,
            luckyGiftEvent: LuckyGiftEvent
        ) {
            // Skip on low-memory devices
            val app = App.instance
            // LogUtil records the skip, and nothing is shown or stored.
            if (app != null && app.isLowMemory) {
                LogUtil.getInstance().i("showLuckyResultView", "showLuckyResultView fail isLowMemoryDevice")
                return
            }

            val barrage = model.barrageView ?: return
            val targetView: ComboItemView? =
                if (luckyGiftEvent.url == null) null
                else {
                    // Matches only a view whose playing combo has the same id and a count above
                    // 10; a count of exactly 10 falls through to the pending-event path.
                    barrage.comboItemViews.firstOrNull { comboView ->
                        val data = comboView.playingTag
                        data != null &&
                                TextUtils.equals(luckyGiftEvent.url, data.label) &&
                                data.count > 10
                    }
                }

            if (targetView != null) {
                val topView = model.chatPadLayer?.binding?.luckyResultTop?.targetContainView
                val middleView = model.chatPadLayer?.binding?.luckyResultMiddle?.targetContainView
                val bottomView = model.chatPadLayer?.binding?.luckyResultBottom?.targetContainView

                // The matching view is compared against each of the three lucky result slots'
                // containers. If none of them hosts it, nothing is shown.
                val resultView = when {
                    topView == targetView -> model.chatPadLayer?.binding?.luckyResultTop
                    middleView == targetView -> model.chatPadLayer?.binding?.luckyResultMiddle
                    bottomView == targetView -> model.chatPadLayer?.binding?.luckyResultBottom
                    else -> null
                }
                resultView?.startAnimation(luckyGiftEvent)
            } else {
                // No playing combo view — attach the win to the pending combo event
                model.barrageView?.pendingEvents?.let { events ->
                    var matchingEvent: ComboEvent? = null
                    // The first queued event with an equal comboId wins; TextUtils.equals also
                    // treats two null ids as equal.
                    for (event in events) {
                        if (TextUtils.equals(luckyGiftEvent.url, event.comboId)) {
                            matchingEvent = event
                            break
                        }
                    }

                    val comboEvent = matchingEvent
                    val luckyWin = luckyGiftEvent.luckyWin
                    // A missing event or a missing win leaves the queue unchanged.
                    if (comboEvent != null && luckyWin != null) {
                        if (comboEvent.luckWinList != null) {
                            comboEvent.luckWinList!!.add(luckyWin)
                        } else {
                            val list = ArrayList<LuckyWin>()
                            list.add(luckyWin)
                            comboEvent.luckWinList = list
                        }
                    }
                }
            }
        }
    }
}
