/*
 * Runs one game live room screen, from reading its room arguments to leaving the room.
 * onCreateView reads roomInfo and contentType from the arguments and inflates mBinding, which
 * every later step depends on. onViewCreated then builds the pattern and chat pad view models,
 * requests room data, subscribes to socket and event relays tied to the fragment lifecycle, and
 * calls scheduleInduceLiveRoomChatMessages. That method runs its body only once and enters the
 * room over the web socket. The numbered delegate actions open dialogs or close the room, and
 * onDestroy releases dialogs, players, timers and subscriptions before leaving the room.
 */
package com.fensara.live.biz.live.game

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxrelay2.PublishRelay
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.im.inapp.IMInAppHelper
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomEventCenter
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.RankActivityLabel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.game.views.BaseGameChatPadViewModel
import com.fensara.live.biz.live.game.views.GameLivePatternView
import com.fensara.live.biz.live.game.views.GameRoomChatPadLayerView
import com.fensara.live.biz.live.game.views.GameRuleDialog
import com.fensara.live.biz.live.game.views.InputGameToolBarWidget
import com.fensara.live.biz.live.game.views.UserLiveGamePatternViewModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.GiftCallCodeLog
import com.fensara.live.biz.live.popup.call.LiveGiftCallPopDialog
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.manager.ChangeRoomDataManager
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.auditor.AnchorAuditorListPopupDialog
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.socket.LiveRoomWebSocketOperator
import com.fensara.live.biz.live.socket.WebSocketEventCenter
import com.fensara.live.biz.live.stream.LiveRoomIkPlayerStreamLayerView
import com.fensara.live.biz.live.stream.LiveRoomStreamLayerView
import com.fensara.live.biz.live.stream.PlayerRtmpCallBack
import com.fensara.live.biz.live.stream.RtcCallBack
import com.fensara.live.biz.live.stream.viewmodel.UserLiveStreamLayerViewModel
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.vapplayer.util.ScaleType
import com.fensara.live.biz.live.widget.LiveRoomEndingView
import com.fensara.live.biz.live.widget.OnLiveRoomEndingViewClickListener
import com.fensara.live.databinding.LiveFragmentGameRoomBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.MetuClientEventLog
import com.fensara.live.utils.showDialogFragmentSafely
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import jp.wasabeef.glide.transformations.BlurTransformation

class GameRoomFragment : BaseLiveFragment(),LiveRoomDelegate, RtcCallBack, PlayerRtmpCallBack {
    /**
     * Read from the "contentType" argument and passed through to enterLiveRoom when the room is
     * entered.
     */
    private var contentType:String? = null
    /**
     * Set in onCreateView, and its root is the fragment's view; scheduleInduceLiveRoomChatMessages
     * and the cover load force-unwrap it, so they need onCreateView to have run first.
     */
    var mBinding: LiveFragmentGameRoomBinding? = null

    /**
     * Its player is released both in onDestroy and when showRoomEnding(false) closes the room.
     */
    var streamViewModel: UserLiveStreamLayerViewModel? = null


    var streamLayerView: LiveRoomStreamLayerView? = null

    /**
     * Created on the main looper by the first scheduleInduceLiveRoomChatMessages; onDestroy clears
     * every callback and message still queued on it.
     */
    var handler: Handler? = null


    /**
     * The room being shown; onSearchItemSelected replaces it only with an item for the channel
     * LiveRoomManager currently holds.
     */
    var roomInfo: SearchLiveRoomItem? = null

    /**
     * Notified once, on the first run of scheduleInduceLiveRoomChatMessages.
     */
    var renderCallback: OnLiveRoomRenderCallback? = null


    /**
     * Run-once guard for scheduleInduceLiveRoomChatMessages; it is set to true and never reset
     * here, so later calls from onRtcReady or onPlayStop return at once.
     */
    private var initialized = false

    /**
     * Built on the first showRoomEnding(true) and kept, so later calls don't add a second copy to
     * endRoot.
     */
    private var endingView: LiveRoomEndingView? = null

    /**
     * Created in onViewCreated; onDestroy clears its views and disposes its subscriptions.
     */
    var chatPadViewModel: BaseGameChatPadViewModel? = null;


    /**
     * Built from the room in onViewCreated; onSearchItemSelected rebinds it to a new item, and
     * onDestroy cancels its refresh timer and web dialog.
     */
    private var patternViewModel: UserLiveGamePatternViewModel? = null

    private var patternView: GameLivePatternView? = null



    /**
     * Released in onDestroy when set.
     */
    var ikPlayerLayerView: LiveRoomIkPlayerStreamLayerView? = null

    init {
        LiveRoomGiftSendManager()
    }

    /**
     * Carries the broadcaster-away state (true = away) to GameRoomFragmentInitRoomLeave1. Being a
     * PublishRelay, it reaches only subscribers that are already attached when a value is
     * accepted.
     */
    val leaveRelay: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Holds the broadcaster extra-info request. It is disposed in onDestroy, and RxJava disposes
     * at once anything added to it after that.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Lazy, so the same Runnable comes back on every access; removeCallbacks can only cancel a
     * post when it gets that same instance.
     */
    val broadcastLeaveTask = lazy { GameRoomTask(this, 0) }

    val callNoticeTask = lazy { GameRoomTask(this, 1) }

    private val watchLiveTask = lazy { GameRoomTask(this, 2) }

    /**
     * Replaced wholesale by onUserListUpdated and searched by getPositionByUserId.
     */
    private var userList: ArrayList<UserInfo> = ArrayList();

    /**
     * Created on first use and reused; onDestroy dismisses it and drops the reference.
     */
    var giftPanelDialog: GiftPanelPopupDialog2? = null

    /**
     * The only conversation popup kept open; a new one dismisses the previous one before it takes
     * its place.
     */
    var conversationDialog: ConversationPopupDialog? = null

    companion object


    /**
     * Builds the panel once, with autoDismiss off and show/dismiss listeners, then refreshes
     * channel, room, recipient and countdown on every call. The recipient is the broadcaster.
     * onFirstAction calls this with countdown 0 and the string "click_gift_icon" in the roomId
     * slot.
     */
    fun showGiftPanel(countDownSeconds:Int,roomId:String?) {
        if (giftPanelDialog == null) {
            giftPanelDialog = GiftPanelPopupDialog2(requireActivity(),true)
            giftPanelDialog!!.autoDismiss = false

            giftPanelDialog!!.setOnDismissListener {
                dealDismissGiftPanel()
            }
            giftPanelDialog!!.setOnShowListener {
                dealShowGiftPanel()
            }
        }
        giftPanelDialog?.channelId = roomInfo?.channelId
        giftPanelDialog?.roomId = roomId
        giftPanelDialog?.toUserId = roomInfo?.broadcasterInfo?.userId
        giftPanelDialog?.countdownSeconds = countDownSeconds
        giftPanelDialog?.show()
    }


    /**
     * Ignores items for any channel other than the one LiveRoomManager currently holds. For
     * example, with current channel "A" an item for "B" returns here and changes nothing.
     */
    override fun onSearchItemSelected(item: SearchLiveRoomItem) {
        if (LiveRoomManager.instance.currentChannelId != item.channelId) {
            return
        }
        roomInfo?.roomType
        roomInfo = item
        // Emits a leave event only if the new item's leave flag differs from what the ending view
        // shows.
        updateLeaveState()


        patternViewModel?.bindRoomInfo(item)
    }


    override fun onLinkUserChanged(userId: String?, source: Int, user: LiveRoomMsgLinkDataUser?) = onUserClick(userId, source, user)

    /**
     * Opens the user popup and wires its follow, block, report, message and rank callbacks. These
     * subscriptions use the activity's lifecycle scope, so they can outlive this fragment.
     */
    fun onUserClick(
        targetId: String?,
        from: Int,
        linkUser: LiveRoomMsgLinkDataUser?
    ) {
        // A from value of 3 marks the broadcaster's popup, which is logged on its own.
        if(from == 3){
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorPop)
        }
        val clickDialog = UserInfoPopupDialog(requireContext(), this, linkUser).also { td ->
            td.channelIdValue =  roomInfo?.channelId
        }
        // GameRoomFragmentOnUserClick1 filters follow events before the handler sees them; a null
        // targetId is passed to the handler as "".
        clickDialog.followRelay.observeOn(AndroidSchedulers.mainThread()).filter(GameRoomFragmentOnUserClick1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.requireActivity())))
            .subscribe(GameRoomFragmentOnUserClick2(from, targetId ?: ""))
        clickDialog.blockClicked.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.requireActivity())))
            .subscribe(
                AnchorPopClickBlackHandler(from)
            )
        clickDialog.reportClicked.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.requireActivity())))
            .subscribe(
                AnchorPopClickReportHandler(from)
            )
        // Force-unwraps userId and nickname, so the clicked user must carry both.
        clickDialog.onMessageClick = { ev: LiveRoomMsgLinkDataUser ->
            showConversationPopupDialog(ev.userId!!,ev.nickname!!)
        }
        // Opens the charm rank only when the clicked user is the current broadcaster; a click on
        // any other user does nothing.
        val charmingRankAction = { user: LiveRoomMsgLinkDataUser ->
            val userId = user.userId
            val userIdCurrBroadCaster = this.roomInfo?.broadcasterInfo?.userId
            if (userId == userIdCurrBroadCaster) {
                CharmingRankPopupDialog(this.requireActivity(),roomInfo?.broadcasterInfo!!).show()
            }
        }
        clickDialog.onUserClick = charmingRankAction
        clickDialog.show()
    }


    /**
     * Passes targetId and title to the dialog through its arguments Bundle, so they survive
     * fragment recreation.
     */
    fun showConversationPopupDialog(targetId: String, title: String) {
        val popDialog = ConversationPopupDialog()
        popDialog.arguments = Bundle().apply {
            putString("targetId", targetId)
            putString("title", title)
        }

        popDialog.onDismissCallback = ShowConversationResetAction(this, popDialog)
        // Dismisses any earlier popup with state loss allowed, so this works even after state has
        // been saved.
        conversationDialog?.dismissAllowingStateLoss();
        conversationDialog = popDialog;
        // Shown on childFragmentManager, so the dialog is tied to this fragment rather than to the
        // activity.
        popDialog.showDialogFragmentSafely(childFragmentManager)
    }

    /**
     * Called directly at the end of onViewCreated and again from onRtcReady and onPlayStop; the
     * initialized flag lets only the first call through.
     */
    fun scheduleInduceLiveRoomChatMessages() {
        if (initialized) {
            return
        }
        initialized = true;
        renderCallback?.onRender()
        mBinding?.gamePad?.mBinding?.chatPadList?.visibility = View.VISIBLE
        if (roomInfo != null) {
            val leaveRoomId: String? = roomInfo?.channelId
            // The room is entered over the web socket only when both roomInfo and its channelId
            // exist, and only then is the 20-second watch task scheduled.
            if (leaveRoomId != null) {
                LiveRoomWebSocketOperator.enterLiveRoom(leaveRoomId, false,contentType)
                rescheduleCallNotice()
            }
        }
        handler = Handler(Looper.getMainLooper())
        // Posts a fresh GameRoomTask instance, not one of the lazy ones, 2000 ms later; only
        // handler.removeCallbacksAndMessages(null) in onDestroy cancels it.
        handler?.postDelayed(GameRoomTask(this, 3), (2 * DateUtils.SECOND_IN_MILLIS))


        // One-slot holder handed to RankLabelCallback along with the request.
        val userExtra = arrayOfNulls<RankActivityLabel>(1);
        val disposable = LiveApiService.getUserInfoExtra(roomInfo?.broadcasterInfo?.userId, RankLabelCallback(userExtra))
        // Registered in disposables so onDestroy cancels the request if it is still pending.
        disposables.add(disposable)
        mBinding?.vapView?.setScaleType(ScaleType.CENTER_CROP)

        // Hands the gift, entry, VAP and hostless views to the shared animation queue; the
        // force-unwraps need mBinding to be inflated.
        SvgPlayQueueManager.getInstance().bindViewsAndStart(
            mBinding!!.svgGift, mBinding!!.enterItemView,
            mBinding!!.vapView, mBinding!!.hostlessItemView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast is to a nullable type, so a missing "roomInfo" argument leaves roomInfo null
        // instead of throwing.
        roomInfo = arguments?.getSerializable("roomInfo") as SearchLiveRoomItem?
        contentType = arguments?.getString("contentType")
        LogUtil.getInstance().info("GameRoomFragment",roomInfo.toString())
        mBinding = LiveFragmentGameRoomBinding.inflate(inflater, container, false)

        return mBinding!!.rootLayer
    }

    /**
     * Tears down UI references before super.onDestroy and leaves the socket room after it. The
     * disposables go last, which also cancels a pending extra-info request.
     */
    override fun onDestroy() {
        giftPanelDialog?.let {
            if (it.isShowing) it.dismiss()
            // Clears the dialog's activity reference as well as the field, so the reused dialog no
            // longer points at this activity.
            it.activity = null
            giftPanelDialog = null
        }
        streamViewModel?.releasePlayer()
        chatPadViewModel?.run {
            // Release view references
            chatPadLayerView?.run {
                this.mBinding?.run {
                    luckyResultView2.cancelCallbacks()
                    luckyResultView1.cancelCallbacks()
                    luckyResultView3.cancelCallbacks()

                    chatPadList.adapter = null
                }
            }
            // Evicts the shared nine-patch bitmap cache for every user of NineDrawableTool, not
            // just this room.
            NineDrawableTool.bitmapCache.evictAll()

            // Dispose RxJava subscriptions
            messageDisposable?.dispose()
            luckyGiftDisposable?.dispose()
            luckyResultDisposable?.dispose()
            floatMessageDisposable?.dispose()
            giftPanelDisposable?.dispose()
            giftAnimationDisposable?.dispose()
            comboEventDisposable?.dispose()


        }

        patternViewModel?.run {
            refreshTimer?.cancel()
            webViewDialog?.dismiss()
            webViewDialog = null
        }
        // Clears the delayed GameRoomTask posted in scheduleInduceLiveRoomChatMessages, along with
        // anything else queued on this handler.
        handler?.removeCallbacksAndMessages(null)
        if (mBinding != null) {
            // getWatchLiveTask returns the lazy instance, so this cancels the watch task posted by
            // rescheduleCallNotice; if it was never posted, the call only creates it.
            mBinding!!.rootLayer.removeCallbacks(getWatchLiveTask())
        }
        ikPlayerLayerView?.let {
            it.release()
        }
        super.onDestroy()
        if (roomInfo != null) {
            val leaveRoomId = roomInfo?.channelId
            if (leaveRoomId != null) {
                // Leaves the socket room only when a channel id is known, matching the condition
                // for entering.
                LiveRoomWebSocketOperator.leaveLiveRoom(leaveRoomId)
            }
        }
        if (conversationDialog != null) {
            conversationDialog?.dismiss()
            conversationDialog = null
        }
        disposables.dispose()


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // Each KeyboardHelper reports layout changes to its view's keyboardListener.
            mBinding?.gamePad?.run {
                val keyboardHelper = KeyboardHelper(context, this)
                keyboardHelper.layoutListener = keyboardListener
            }
            roomInfo?.let { broadcaster ->
                // Fetch or refresh the user info for the broadcaster from the contact model.
                broadcaster.broadcasterInfo?.userId?.let { userId ->
                    ContactModel.getInstance().fetchUserInfo(requireContext(), userId, false, null)
                }

                // Calculate the status bar height to adjust the room header's padding.
                val statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
                // The pattern view model is built before the view and attached after the view is
                // added, so attachView gets a view that is already in the hierarchy.
                val viewModel =  UserLiveGamePatternViewModel(broadcaster, requireActivity(), this)
                patternViewModel = viewModel
                patternViewModel?.channelId = broadcaster.channelId
                patternView = GameLivePatternView(requireContext())
                // Top padding equal to the status bar height keeps the widget layer's content
                // below the status bar.
                mBinding?.widgetLayer?.setPadding(0, statusBarHeight, 0, 0)

                mBinding?.widgetLayer?.addView(
                    patternView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                patternView?.run {
                    val keyboardHelper = KeyboardHelper(context, this)
                    keyboardHelper.layoutListener = this.keyboardListener
                }
                patternViewModel?.attachView(patternView)

                patternView?.binding?.inputToolBar?.onGameWidgetClickListener = (object :
                    InputGameToolBarWidget.OnGameWidgetClickListener {
                    override fun onGameWidgetClick() {
                        // Does nothing when the room has no gameInfo.
                        val gameInfo = roomInfo?.gameInfo ?: return
                        GameRuleDialog(context!!, gameInfo).show()
                    }
                })


                // Force-unwrapped, so a broadcaster item without a channel id throws here.
                val channelId = broadcaster.channelId!!
                LiveRoomOpenLogHelper.isRtmpRoom = roomInfo?.isRtmpRoom ?: false
                // Requests the room data with version "1.1"; GameRoomFragmentInitStreamEngins1
                // receives the reply.
                LiveApiService.getRoomInfo(
                    channelId,
                    "1.1",
                    GameRoomFragmentInitStreamEngins1(this)
                )




                // A room counts as ended when it is not RTMP and its status is 0. Example:
                // isRtmpRoom null and status 0 gives true, because null != true, so the ending
                // view shows at once.
                var isHostless = roomInfo?.isRtmpRoom != true  && roomInfo?.status == 0
                if (isHostless) {
                    showRoomEnding(true)

                }
                val chatPadModel = BaseGameChatPadViewModel(this, requireActivity())
                chatPadViewModel = chatPadModel
                val chatPadView = mBinding?.gamePad
                chatPadModel.chatPadLayerView = chatPadView
                // Binds the list to the view model's adapter so incoming messages render there;
                // onDestroy clears the adapter again.
                chatPadView?.mBinding?.chatPadList?.adapter = chatPadModel.messageAdapter
                chatPadModel.barrageView = chatPadView?.mBinding?.danmakuView
                chatPadModel.globalNoticeView = chatPadView?.mBinding?.globalNoticeView
                chatPadModel.privateCallNoticeView = chatPadView?.mBinding?.privateCallNotice

                updateChatPadMargin(false)

                chatPadViewModel?.run {
                    roomItem = roomInfo
                    roomItem?.let {
                        globalNoticeView?.channelId = it.channelId
                    }
                }
                // Safe to force-unwrap here, since this block runs only inside roomInfo?.let.
                patternViewModel?.bindRoomInfo(roomInfo!!)
                mBinding?.gamePad?.run {
                    onFloatItemClick = (object : GameRoomChatPadLayerView.OnFloatItemClick {
                        override fun onItemClick(roomId: String) {
                            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickFloat)
                            roomInfo?.channelId?.let {
                                // Tapping the float for the room already shown does nothing; any
                                // other room is fetched with an empty version string and handed to
                                // DeepLinkRoomCallback.
                                if (it != roomId) {

                                    LiveApiService.getRoomInfo(
                                        roomId,
                                        "",
                                        DeepLinkRoomCallback(
                                            this@GameRoomFragment
                                        )
                                    )


                                }
                            }
                        }
                    })
                }

                // Relays subscribed here use the fragment's lifecycle scope. A subscription made
                // in onViewCreated ends at the fragment's ON_DESTROY under AutoDispose's default
                // lifecycle mapping.
                LiveRoomSocketEventCenter.commandMsgRelay.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(CmdHandler(this))



                LiveRoomEventCenter.openGiftDialogRelay.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(
                        GameRoomFragmentObserveEvent1(this)
                    )
                WebSocketEventCenter.connectedSignal.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(
                        GameRoomFragmentObserveEvent2(this)
                    )
                LiveRoomSocketEventCenter.askGiftMessageRelay.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(
                        GameRoomFragmentObserveEvent3(this)
                    )


                // Subscribed before the accept below; accepting first would drop the initial
                // value, since a PublishRelay has no replay.
                leaveRelay.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(
                        GameRoomFragmentInitRoomLeave1(this)
                    )
                lifecycle.addObserver(GameRoomFragmentInitRoomLeave2(this))
                mBinding?.tvAnchorHint?.text = StringsHelper.getString("live_anchor_leave_hint")
                // Replays the arguments' leave flag into the relay so the away UI matches the room
                // on open.
                if (roomInfo?.leave == true) leaveRelay.accept(true)

                LiveRoomSocketEventCenter.anchorLeaveRelay.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(
                        BroadcastLeaveHandler(this))

                LiveRoomSocketEventCenter.callNoticeRelay.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(
                        CallNoticeHandler(this))

                // BroadcastTypeChangeHandler is passed as an object, not constructed with this
                // fragment.
                LiveRoomSocketEventCenter.roomTypeChangeRelay.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(BroadcastTypeChangeHandler)
                // Bound to the fragment view's lifecycle, so it ends when this fragment's view is
                // destroyed.
                DiamondsModel.accountLiveData.observe(viewLifecycleOwner,
                    DiamondAccountHandler(this))


                // Drops any popup kept from earlier so the new click subscription starts from no
                // open dialog.
                conversationDialog?.dismiss()
                conversationDialog = null
                // DismissDialogAction runs when this subscription is disposed, at the latest when
                // the fragment lifecycle ends it.
                IMInAppHelper.getInstance().clickRelay.observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(
                        DismissDialogAction(this)
                    )
                    .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@GameRoomFragment
                        )
                    ))
                    .subscribe(
                        RegisterImHandler(this)
                    )

                VideoCallBlockManager
                LiveStrategyModel
                scheduleInduceLiveRoomChatMessages()
                roomInfo?.gameInfo?.let { gameInfo ->
                    val ltfLayoutParams = mBinding?.gameEngin?.layoutParams as LinearLayout.LayoutParams
                    ltfLayoutParams.width = ScreenUtil.getScreenWidth(requireContext())
                    // Square: the height equals the screen width, e.g. 1080 x 1080 px on a 1080 px
                    // wide screen.
                    ltfLayoutParams.height = ltfLayoutParams.width
                    mBinding?.gameEngin?.layoutParams = ltfLayoutParams
                    mBinding?.gameEngin?.run {
                        requireActivity()
                        // Both "web" and "sdk" load gameUrl into the same web view; any other
                        // openType or a null URL loads nothing.
                        when (gameInfo.openType) {
                            "web" -> {
                                gameInfo.gameUrl?.let { url -> mWebView?.loadUrl(url) }
                            }
                            "sdk"->{
                                gameInfo.gameUrl?.let { gameUrl -> mWebView?.loadUrl(gameUrl) }
                            }
                        }
                    }
                }

                // Blurs the cover with BlurTransformation(radius 16, sampling 8), and uses the
                // same drawable while loading and on error.
                GlideApp.with(requireActivity())
                    .load(broadcaster.cover)
                    .transform(BlurTransformation(16, 8))
                    .placeholder(R.drawable.iblink_item_image_load_bg)
                    .error(R.drawable.iblink_item_image_load_bg)
                    .into(mBinding?.coverBg!!)

            }
        }


    /**
     * true adds the ending overlay once; false releases the player, resets the animation queue and
     * finishes the activity. ChangeRoomDataManager.onDestroy runs on both paths.
     */
    fun showRoomEnding(toShow:Boolean) {
        ChangeRoomDataManager.onDestroy()
        if(toShow){
            if(endingView == null ){
                endingView = LiveRoomEndingView(requireContext())
                endingView?.onLiveRoomEndingViewClickListener = (object:
                    OnLiveRoomEndingViewClickListener {
                    override fun onReplay() {
                        // Replay acts only when the broadcaster info exists. It closes the room
                        // first, then caches the broadcaster and logs a "detail" event with
                        // "conversation" and the broadcaster's id.
                        roomInfo?.let { broadcaster ->
                            broadcaster.broadcasterInfo?.let { info: UserInfo ->
                                showRoomEnding(false)
                                RCManager.cacheUserInfo(info)
                                val log = MetuClientEventLog();
                                log.event = "detail"
                                log.extData = "conversation"
                                log.extData1 = info.userId!!
                                StatHelper.getInstance().log(LogType.ClientEvent, log)
                            }

                        }
                    }

                    override fun onClose() {
                        showRoomEnding(false)
                    }
                })
                endingView?.setRoomInfo(roomInfo)
                mBinding?.endRoot?.addView(endingView,-1,-1)
            }

        }else{
            streamViewModel?.releasePlayer()
            SvgPlayQueueManager.getInstance().reset()
            activity?.finish()

        }

    }



    override fun onFirstAction() {
        showGiftPanel(0,"click_gift_icon")

    }



    override fun onSecondAction() {
        // Opens the "/user/vip" route through ARouter.
        ARouter.getInstance()
            .build("/user/vip")
            .navigation();

    }



    override fun onThirdAction() {
    }

    override fun onFourthAction() {
        // Follows the broadcaster in the current channel and returns early when the room has no
        // broadcaster info; userId is force-unwrapped.
        roomInfo?.let { roomInfo ->
            if (roomInfo.broadcasterInfo == null) {
                return
            }
            val info: UserInfo = roomInfo.broadcasterInfo!!
            ContactModel.getInstance().followUser(info.userId!!, this.roomInfo?.channelId, null)
        }

    }



    override fun onFifthAction() {
    }

    override fun onSixthAction() {
    }

    override fun onSeventhAction() {
    }

    override fun onIndexSelected(index: Int) {
    }

    fun onExtraAction() {
    }

    override fun onEighthAction() {
        // Closes the room through the same path as the ending view's close.
        showRoomEnding(false)
    }

    override fun onNinthAction() {
    }

    override fun onTenthAction() {
        roomInfo?.run {
            broadcasterInfo?.run {
                CharmingRankPopupDialog(requireContext(),this).show();
            }
        }
    }

    override fun onEleventhAction() {
    }

    override fun onTwelfthAction() {
    }

    override fun onThirteenthAction() {
        // Opens the audience list only when both the channel id and the broadcaster are known, and
        // logs the popup first.
        roomInfo?.channelId?.let { channelId ->
            roomInfo?.broadcasterInfo?.let { info ->
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAudiencesPop)
                AnchorAuditorListPopupDialog(requireActivity(),channelId,info).show()
            }
        }

    }

    override fun onRtcReady() {
        // Hides the loading cover, then runs the one-time room setup if nothing has run it yet.
        mBinding?.run { progressAndCover.visibility = View.GONE }
        scheduleInduceLiveRoomChatMessages()
    }

    override fun onTextUpdated(dismiss: String?) {
    }

    override fun onPlayStop() {
        // Same as onRtcReady, for the RTMP player path.
        mBinding?.run { progressAndCover.visibility = View.GONE }
        scheduleInduceLiveRoomChatMessages()
    }

    override fun onError(message:String?) {
    }

    fun onStateChanged(state: Int) {
    }

    override fun onPlayStart() {
    }

    override fun onPlayError() {
    }

    override fun onUserListUpdated(userList: ArrayList<UserInfo>) {
        this.userList = userList
    }


    /**
     * Removes then re-posts the same lazy watch task, so at most one stays pending. Example: calls
     * at t=0 s and t=5 s leave one run at t=25 s.
     */
    fun rescheduleCallNotice() {
        mBinding?.run {
            rootLayer.removeCallbacks(getWatchLiveTask())
        }

        mBinding?.run {
            rootLayer.postDelayed(getWatchLiveTask(), 20_000)
        }
    }

    fun updateChatPadMargin(reserveTopSpace:Boolean) {
        // Returns with no change when the content layout's params aren't ConstraintLayout params.
        val params =
            (mBinding?.gamePad?.mBinding?.contentLayout?.layoutParams as? ConstraintLayout.LayoutParams
                ?: return)
        if (reserveTopSpace) {
            context?.let {
                // 120 dp in pixels, e.g. 360 px at density 3.
                params.topMargin = DisplayUtils.dp2px(it, 120f)
            }
        } else {
            context?.let {
                params.topMargin = DisplayUtils.dp2px(it, 120f)
            }
        }
        // Assigning the params back makes the new margin take effect.
        mBinding?.gamePad?.mBinding?.contentLayout?.layoutParams = params
        mBinding?.gamePad?.mBinding?.danmakuView?.requestLayout()
    }

    /**
     * Sends a leave value only when it differs from the ending view's visibility: away with the
     * view already visible, or back with it already gone, sends nothing.
     */
    fun updateLeaveState() {
        if (roomInfo?.leave == true) {
            if (mBinding?.endingView?.visibility == View.VISIBLE) return
            leaveRelay.accept(true)
        } else {
            if (mBinding?.endingView?.visibility == View.GONE) return
            leaveRelay.accept(false)
        }
    }

    override fun getPositionByUserId(targetId:String): Int? {
        // Returns the first matching user's rank, or null when the id isn't in the latest list,
        // including when the list is empty.
        val user = userList.firstOrNull { it.userId == targetId}
        return user?.rank
    }

    fun getWatchLiveTask():Runnable = watchLiveTask.value
    fun getCallNoticeTask():Runnable = callNoticeTask.value

    /**
     * Returns false for every gift.
     */
    override suspend fun checkGiftSendable(bean: GiftItemBean): Boolean? {
        return false
    }
    /**
     * The call-gift ask dialog's confirm: opens the room's private call gift offer.
     */
    fun onLiveCallGiftBtnClick() {
        roomInfo?.let {
            // Logs the call ticket's item code, which is null when the room has no callTicket,
            // before opening the call gift offer.
            LiveLogHelper.getInstance().log(LiveLogType.GiftCallSendClick, GiftCallCodeLog(it.callTicket?.itemCode))
            LiveGiftCallPopDialog(requireActivity(), it).show()
        }
    }

    private fun dealShowGiftPanel() {
    }

    private fun dealDismissGiftPanel() {

    }
    private fun dealDismissConversationFragment(popDialog: ConversationPopupDialog) {
        // Clears the field only when the dismissed dialog is the current one, so a late dismiss of
        // an older popup can't drop the newer one.
        if (conversationDialog == popDialog) {
            conversationDialog = null
        }
    }



}
