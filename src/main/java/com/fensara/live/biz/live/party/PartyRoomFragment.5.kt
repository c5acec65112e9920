/*
 * Handles the point where a party room's channel has been joined or its room info has arrived, and
 * sets up the room screen at most once per fragment. When autoJoinEnabled is set, the callback
 * only signals a render and calls finishLive. Otherwise, on the first call where the player has
 * joined and an exit is pending, it unmutes audio, binds the gift animation queue, and subscribes
 * to socket, IM, recharge and view-model streams. It also starts timed jobs for the announcement,
 * enter animation and enter messages. Rx subscriptions are collected in compositeDisposable,
 * coroutines run on lifecycleScope, and LiveData observers are tied to viewLifecycleOwner; boolean
 * state fields decide which branch runs and which events are acted on.
 */
package com.fensara.live.biz.live.party

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.im.inapp.IMInAppHelper
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.party.widget.PartyRoomPatternView
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.vapplayer.util.ScaleType
import com.fensara.live.biz.web.HtmlMethodHandler
import com.fensara.live.databinding.FragmentPartyRoomBinding
import com.fensara.live.dialogs.LoadingDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Implements IRoom on top of BaseLiveFragment; onJoinChannelOrGetRoomInfo can be called
 * repeatedly, and isChatPadShown plus autoJoinEnabled decide whether a call does setup, finishes,
 * or returns early.
 */
class PartyRoomFragment : BaseLiveFragment(), IRoom{

    /**
     * The flag lives in the companion, so every instance of this fragment in the process shares
     * it.
     */
    companion object {
        /** 用于控制是否在进房时弹出首充 **/
        private var firstRechargeShown: Boolean = false
    }

    // region View & ViewModel

    lateinit var binding: FragmentPartyRoomBinding

    /**
     * The view models and pattern view are assigned outside this method, so every use here goes
     * through a safe call, except livePatternView, which must already be set before the setup
     * block runs.
     */
    private var patternViewModel: PartyRoomPatternViewModel? = null
    private var livePatternView: PartyRoomPatternView? = null
    private var chatPadViewModel: PartyRoomChatPadViewModel? = null
    /**
     * The view model is scoped to this fragment and is created lazily on first access.
     */
    private val partyRoomViewModel by lazy {
        ViewModelProvider(this)[PartyRoomViewModel::class.java]
    }
    /**
     * The view model is scoped to the host activity, so other fragments in that activity share it;
     * the cast requires the fragment to be attached the first time this lazy value is read.
     */
    private val multiRoomViewModel by lazy {
        ViewModelProvider(activity as ViewModelStoreOwner)[MultiRoomViewModel::class.java]
    }
    /**
     * Default MutableSharedFlow has no replay and no buffer, so an emitted Unit reaches only
     * collectors that are active at that moment.
     */
    private val eventLiveRender by lazy { MutableSharedFlow<Unit>() }
    private val eventExit by lazy { MutableSharedFlow<Unit>() }
    /**
     * Every Rx subscription made in the setup block is added here, so disposing or clearing this
     * container stops all of them together.
     */
    private val compositeDisposable = CompositeDisposable()
    private var loadingDialog: LoadingDialog? = null
    private var conversationDialog: ConversationPopupDialog? = null
    /**
     * Holds the seven-second announcement dismiss timer so it can be reached apart from the other
     * disposables.
     */
    private var announcementObserver: LambdaObserver<*>? = null
    // endregion

    // region State

    private var liveRoomItem: SearchLiveRoomItem? = null
    /**
     * When true, each call takes the finish path and none of the room setup happens; several
     * listeners also ignore events while it is set.
     */
    private var autoJoinEnabled = false
    private var endingShown = false
    private var isChatPadShown = false
    private var isPendingExit = false
    private var isRecording = false
    private var isLoaded = false
    private var isStarted = false
    private var isLeaving = false
    private var enterFrom: String? = null
    private var contentType: String? = null
    /**
     * Starts paused, so the animation intercept below blocks every gift and VAP animation until
     * this is cleared.
     */
    private var animationPaused = true
    /**
     * Starts true, so the message filter installed below matches nothing until this becomes false.
     */
    private var isFilterDisabled = true
    // endregion

    // region Callback

    fun onJoinChannelOrGetRoomInfo() {
        // The auto-join path returns before the game status task, the recording check and the
        // first-recharge popup at the end of the method.
        if (autoJoinEnabled) {
            // Once the ending has been shown, later calls do nothing at all.
            if (this.endingShown) {
                return
            }

            // A render signal is emitted only if the chat pad was never shown; emit is a suspend
            // call, so it runs in a coroutine.
            if (!isChatPadShown) {
                lifecycleScope.launch {
                    eventLiveRender.emit(Unit)
                }
            }

            finishLive(6, true)
            return
        }
        // Makes the setup one-shot: after the chat pad is shown, later calls return here and skip
        // even the trailing tasks.
        if (isChatPadShown) {
            return
        }

        // Setup needs both a joined player channel and a pending exit; if either is missing, the
        // block is skipped but the trailing tasks still run.
        if (PartyRoomManager.player?.joinedChannel == true && isPendingExit) {
            // The flag is set first, so any later call returns at the isChatPadShown check.
            isChatPadShown = true
            // Unmuting runs after emit returns, so render collectors receive the signal before
            // audio is turned back on.
            lifecycleScope.launch {
                eventLiveRender.emit(Unit)
                PartyRoomManager.player?.let {
                    it.audioMuted = false
                    it.rtcEngine?.muteAllRemoteAudioStreams(false)
                    it.rtcEngine?.muteLocalAudioStream(false)
                }
            }

            // Inside apply, binding resolves to the chat pad's own binding, so this shows the chat
            // pad's cleanRoot; the clean-screen handler below reads that same view.
            binding.chatPad.apply {
                binding.cleanRoot.visibility = View.VISIBLE
            }
            PartyRoomManager.isEnteringRoom = true
            // Pushes the current seat list value through again with a forced update, so the newly
            // shown room reflects seats known before setup.
            PartyRoomManager.forceUpdateSeatListState(0L, PartyRoomManager.seatInfoFlow.value, true)

            // The lambda reads isFilterDisabled on each call rather than copying it now, so later
            // changes to the flag apply; it returns true only for type 100003 while filtering is
            // enabled.
            chatPadViewModel?.let {
                // 过滤类型为 100003 的消息
                it.messageFilter = {
                    !isFilterDisabled && it.messageType == 100003
                }
            }

            // CENTER_CROP is set on the VAP view before it is handed to the play queue.
            binding.vapView.scaleType = ScaleType.CENTER_CROP
            // The intercept is checked by the queue before playing; both checks refuse any bean
            // marked hidden and everything while animationPaused is true.
            SvgPlayQueueManager.instance.bindViews(
                svgGift = binding.svgGift,
                enterItemView = binding.enterItemView,
                vapView = binding.vapView,
                hostlessItemView = binding.hostlessItemView,
                svgaIntercept = object : SvgPlayQueueManager.SVGAIntercept {
                    override fun canPlay(bean: AnimatePlayBean): Boolean {
                        return !animationPaused && !bean.hidden
                    }

                    override fun canPlayVap(bean: AnimatePlayBean): Boolean {
                        return !animationPaused && !bean.hidden
                    }
                }
            )

            // Passes any first-recharge popup extra held at this point to the pattern view model.
            patternViewModel?.setPromotionInfo(FirstRechargeManager.popupExtra)

            // The subscriptions and viewLifecycleOwner observers are registered only when a view
            // exists; the local announcement and timers below run either way.
            view?.let {
                // Each stream is moved to the main thread before its handler runs, and errors
                // passed to Functions.ERROR_CONSUMER go to RxJava's global error handler.
                LiveRoomSocketEventCenter.commandEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCommandMessage, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                LiveRoomSocketEventCenter.inviteEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onInviteMessage, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                LiveRoomSocketEventCenter.bottomLabelEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onBottomLabelMessageChange, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                // collect suspends for as long as the flow runs, so each flow collection needs its
                // own launch; these coroutines are bound to the fragment lifecycle, not the view
                // lifecycle.
                lifecycleScope.launch {
                    LiveRoomSocketEventCenter.decoratorEvents.collect {
                        onDecoratorPurchaseNotify(it)
                    }
                }
                // Lucky-gift events with null or empty luckyTips are dropped before the thread
                // switch.
                LiveRoomSocketEventCenter.luckyGiftRelay
                    .filter {
                        !it.luckyTips.isNullOrEmpty()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLuckyGiftNotify, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                LiveRoomSocketEventCenter.chatEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateChatList, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                LiveRoomSocketEventCenter.creditEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showCreditInfo, Consumer {
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                // Null popup values are ignored; observation ends automatically when the view
                // lifecycle is destroyed.
                FirstRechargeManager.popupShowLiveData.observe(viewLifecycleOwner,
                    Observer{
                        it?.let {
                            chatPadViewModel?.setPromotion(it)
                        }
                    }
                )

                // Any popup left over from before is dismissed first; doOnDispose below dismisses
                // it again when the subscription is disposed, so the dialog never outlives the IM
                // stream.
                conversationDialog?.dismiss()
                conversationDialog = null

                IMInAppHelper.instance.messageFlow.observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose {
                        conversationDialog?.dismiss()
                        conversationDialog = null
                    }
                    .subscribe(
                        this::showConversationPopupDialog,
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION
                    )
                    .also { compositeDisposable.add(it) }

                DiamondsModel.rechargeLiveData.observe(
                    viewLifecycleOwner,
                    this::onRechargeResult
                )

                LiveRoomSocketEventCenter
                    .luckyTipEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLuckyTipEvent, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                // The stream carries Booleans, and only true values reach onUserStateEvent;
                // roomEvents below is filtered the same way.
                LiveRoomSocketEventCenter.userStateEvents
                    .filter {
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserStateEvent, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also { compositeDisposable.add(it) }

                LiveRoomSocketEventCenter.roomEvents
                    .filter {
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRoomEvent, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                // Each seat emission is checked against the flags at that moment: it is ignored
                // unless the chat pad is shown and auto-join is off.
                lifecycleScope.launch {
                    this@PartyRoomFragment.seatListState.collect {
                        if (!isChatPadShown) {
                            return@collect
                        }
                        if (autoJoinEnabled) {
                            return@collect
                        }
                        onSeatStateUpdate(it)
                    }
                }

                // Toggles sub views: the argument is true when the chat pad's cleanRoot is not
                // visible; right after setup it is visible, so the first event passes false.
                compositeDisposable.add(
                    EventCenter.cleanScreenEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (!isChatPadShown) {
                                return@subscribe
                            }
                            if (autoJoinEnabled) {
                                return@subscribe
                            }
                            showSubViews(binding.chatPad.binding.cleanRoot.visibility != View.VISIBLE)
                        }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                )
                compositeDisposable.add(
                    EventCenter.bgInfoEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (!isChatPadShown) {
                                return@subscribe
                            }
                            if (autoJoinEnabled) {
                                return@subscribe
                            }
                            changeBg(it)
                        }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                )

                gameStatusViewModel.gameStatusLiveData.observeNonSticky(this) {
                    onGameStatusUpdated(it)
                }
                southAsiaAnchorTaskVM.anchorTask.observe(viewLifecycleOwner) {
                    if (autoJoinEnabled ) {
                        return@observe
                    }
                    // Only tasks in state 3 are forwarded, and a null id is sent as an empty
                    // string.
                    if(it.state == 3) {
                        gameStatusViewModel.updateMultiRoomId(it.state, it.id?:"")
                    }
                }
                gameRankViewModel.luckyBagState.observe(viewLifecycleOwner) {
                    onLuckyBagStateChanged(it)
                }
                gameRankViewModel.diamondSelectViewModel.observe(viewLifecycleOwner) {
                    if (autoJoinEnabled ) {
                        return@observe
                    }
                    // A true value re-queries lucky info for the current searchRoomItem value,
                    // which may be null.
                    if (it) {
                        gameRankViewModel.searchUserLuckyInfo(gameRankViewModel.searchRoomItem.value, true)
                    }
                }
                gameRankViewModel.searchRoomItem.observe(viewLifecycleOwner) {
                    if (autoJoinEnabled ) {
                        return@observe
                    }
                    if (it != null) {
                        onSearchRoomItemChanged(it)
                    }
                }
                HtmlMethodHandler.giftDialogData.observeNonSticky(this, Observer {
                    if (it != null) {
                        // Mutates the incoming data so a gift dialog without a room id falls back
                        // to this room's channelId.
                        if (it.roomId == null) {
                            it.roomId = liveRoomItem ?.channelId
                        }
                        showGiftDialog(it)
                    }
                })
                // 表情
                LiveRoomSocketEventCenter.emojiEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onEmojiEventMsg, Consumer {
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                LiveRoomSocketEventCenter.emojiPkgEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onEmojiPkgEventMsg, Consumer {
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                LiveRoomSocketEventCenter.creditEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showCreditInfo, Consumer {
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                LiveRoomSocketEventCenter.chatEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateChatList, Consumer {
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }


                LiveRoomSocketEventCenter.blockEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserBlockNotifyEvent, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                lifecycleScope.launch {
                    LiveRoomSocketEventCenter.giftEvents.collect {
                        showAnimation(it)
                    }
                }
                lifecycleScope.launch {
                    this@PartyRoomFragment.anchorMicStateFlow.collect {
                        anchorMicStateDataHandler.handleMessage(it)
                    }
                }
                partyRoomViewModel.chatMessages.observe(
                    viewLifecycleOwner,
                    this::onChatMessageArrived
                )
                partyRoomViewModel.sendBarrageResult.observe(
                    viewLifecycleOwner,
                    this::onBarrageSendResult
                )
                partyRoomViewModel.barrageItems.observe(
                    viewLifecycleOwner,
                    this::onBarrageListArrived
                )
                LiveRoomSocketEventCenter.stringEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onStringMessage, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                // This stream comes from another event center class and is not added to
                // compositeDisposable; AutoDispose ends it at the lifecycle event matching the one
                // at subscription time.
                com.live.stocket_connect.LiveRoomSocketEventCenter.anchorTips
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(this::showInConnectTipWithReason)
                LiveRoomSocketEventCenter.aristocratEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPurchaseAristocraEvent, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                // Kick events use the same onCommandMessage handler as command events.
                LiveRoomSocketEventCenter.kickEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCommandMessage, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                lifecycleScope.launch {
                    LiveRoomSocketEventCenter.requestOnSeatFlow.collect {
                        binding.voiceDrawer.onApproveRaiseHand(it)
                    }
                }
            }

            // 本地插入一条公告消息
            val packet = LiveRoomChatMessagePkg()
            // Builds a type 101 message locally from announcement and feeds it into packetRelay,
            // so it enters through the socket event center instead of being drawn directly.
            val message = LiveRoomChatMessage<Any>()
            message.content = announcement
            message.messageType = 101
            message.channelId = liveRoomItem?.channelId
            packet.message = mutableListOf(message)
            LiveRoomSocketEventCenter.packetRelay.accept(packet)

            // The first tick comes after 5 s and later ticks every 10 s; showUserEnterView
            // receives the tick count 0, 1, 2 and so on.
            Observable.interval(5000L, 10000L, TimeUnit.MILLISECONDS)
                .subscribe(this::showUserEnterView, Consumer {
                    it.printStackTrace()
                }, Functions.EMPTY_ACTION)
                .also {
                    compositeDisposable.add(it)
                }

            // Checks every 2 s, starting at once, until the VAP view is running; take(1) ends the
            // stream after the first match, so startEnterAnimation runs at most once.
            Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
                .filter {
                    binding.vapView.isRunning
                }
                .take(1L)
                .subscribe({
                    startEnterAnimation()
                }, Consumer {
                    it.printStackTrace()
                }, Functions.EMPTY_ACTION)
                .also {
                    compositeDisposable.add(it)
                }

            // The !! throws if livePatternView has not been assigned before this point.
            livePatternView!!.binding.tvAnnouncement.also {
                showAnnouncementPopup(it)

                // The announcement popup closes itself after seven seconds unless that timer is
                // disposed first.
                Observable.timer(7, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        dismissAnnouncementPopup()
                    }, Consumer {
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION)
                    .also {
                        // The same disposable is stored in the field and in the container, so it
                        // can be cancelled alone or with everything else.
                        announcementObserver = it as LambdaObserver<*>
                        compositeDisposable.add(it)
                    }
            }

            // After ten seconds, the enter message is sent only if it has not already been sent.
            Observable.timer(10000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // enterMessageSent is read when the timer fires, not when it is scheduled.
                    if (!enterMessageSent) {
                        sendEnterMessage()
                    }
                }, Consumer {
                    it.printStackTrace()
                }, Functions.EMPTY_ACTION)
                .also {
                    compositeDisposable.add(it)
                }

            // A one-slot array serves as a mutable holder: the API callback writes into it, and
            // the 15-second timer reads it later; it stays null if the request has not returned by
            // then or the list is null or empty.
            val decorItems = arrayOfNulls<DecoratorItem>(1)
            compositeDisposable.add(
                LiveApiService.requestDecorators(liveRoomItem?.broadcasterInfo?.userId, null) {
                    // Only the first decorator returned is kept.
                    decorItems[0] = it?.firstOrNull()
                }
            )
            // 主播不是自己时，延迟 15 秒展示主播进场信息
            liveRoomItem?.broadcasterInfo.let { broadcasterInfo ->
                if (broadcasterInfo != null && broadcasterInfo.userId != AccountModel.getUserId()) {
                    // The broadcaster entry is shown only for a known broadcaster who is not the
                    // current user, and only after a 15-second delay.
                    Observable.timer(15, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            showCenterEnterMessage(broadcasterInfo, decorItems)
                        }, Consumer {
                            it.printStackTrace()
                        }, Functions.EMPTY_ACTION)
                        .also(compositeDisposable::add)
                }
            }
            // A missing broadcaster id is logged as the string "null", because toString on a
            // nullable value gives that text.
            LiveLogHelper.instance.log(LiveLogType.VisitPartyRoom, FromUserIdEventData(
                userId = AccountModel.getUserId().toString(),
                anchorUserId = liveRoomItem?.broadcasterInfo?.userId.toString(),
                channelId = liveRoomItem?.channelId,
            ))

            // The background list is requested only when room data is present, through the
            // activity-scoped view model.
            liveRoomItem?.let {
                multiRoomViewModel.getBgList(it)
            }
        }

        // Runs on every call that gets past the early returns, whether or not the setup block ran.
        gameStatusViewModel.startGameStatusTask(liveRoomItem?.channelId, null, null)

        // The flag is reset before the gift panel opens, so the panel opens once per set.
        if (isRecording) {
            isRecording = false
            showGiftPanel(0, "user_task", null)
        }

        // Because the flag is shared across instances, the dialog is shown at most once per
        // process; it is set only when a popup extra exists, so calls made while no extra exists
        // keep retrying.
        if (!firstRechargeShown) {
            if (FirstRechargeManager.hasPopupExtra()) {
                firstRechargeShown = true
                FirstRechargeManager.showDialog(
                    context = requireContext(),
                    userInfo = null,
                    triggerPoint = 11
                )
            }
        }
        // Extra user info is cleared at the end of every call that reaches this point.
        LiveUserExtraInfoModel.clear()
    }

    // endregion

}
