/*
 * Runs one live-stream room screen and swaps it in place when the viewer moves to another room.
 * onCreate reads the room from the launching intent, builds the pattern view model and the chat
 * pad, subscribes to socket, IM and event relays, and asks the server for fresh room info; that
 * answer starts either an RTMP player or the stream layer. When playback reports ready,
 * onRoomShown hides the loading layer, enters the socket room and posts delayed tasks.
 * onRoomChanged tears down every per-room player, dialog, queue and task, then repeats the
 * per-room setup for the new item. Ticket rooms hold playback behind showTicketPayDialog and
 * payState, and exitRoom either shows an ending overlay or finishes.
 */
package com.fensara.live.biz.live

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxrelay2.PublishRelay
import com.brirotec.android.JoyCallBackListener
import com.brirotec.android.BriroTec
import com.brirotec.android.model.JoyAppInfo
import com.brirotec.android.model.JoyGameInfoModel
import com.mingu.live.R
import com.opensource.svgaplayer.SVGACallback
import com.galderen.base.FLog
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.app.EventCenter
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.im.inapp.IMInAppHelper
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.bean.PackageUseResultInfo
import com.fensara.live.biz.live.bean.SendGiftInfo
import com.fensara.live.biz.live.call.PrivateCallSuccessAnimateView
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallManager
import com.fensara.live.biz.live.chatpad.BaseChatPadViewModel
import com.fensara.live.biz.live.chatpad.RoomChatPadLayerView
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.GiftCallCodeLog
import com.fensara.live.biz.live.logger.LiveGiftPopLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveRoomOpenLogHelper
import com.fensara.live.biz.live.logger.MsgEventLog
import com.fensara.live.biz.live.logger.ScenesEventLog
import com.fensara.live.biz.live.logger.EvlaRelEvent
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.manager.ChangeRoomDataManager
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.new_user.LotteryGetReward
import com.fensara.live.biz.live.new_user.LotteryGetRewardInfo
import com.fensara.live.biz.live.new_user.LuckyDiscountDialog
import com.fensara.live.biz.live.new_user.LuckyDiscountViewModel
import com.fensara.live.biz.live.new_user.LuckyTicketDialog
import com.fensara.live.biz.live.new_user.LuckyTicketViewModel
import com.fensara.live.biz.live.new_user.NewUserGuideInfo
import com.fensara.live.biz.live.new_user.NewUserViewModel
import com.fensara.live.biz.live.new_user.RaffleTicketsReward
import com.fensara.live.biz.live.pattern.SingleLivePatternKeyboardListener
import com.fensara.live.biz.live.pattern.SingleLivePatternView
import com.fensara.live.biz.live.pattern.viewmodel.UserLivePatternViewModel
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.auditor.AnchorAuditorListPopupDialog
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.biz.live.popup.call.LiveGiftCallPopDialog
import com.fensara.live.biz.live.popup.cmd.EvlaRelPayDialog
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.popup.follow.InduceFollowDialog
import com.fensara.live.biz.live.popup.gift.free.FreeGiftRankPopupDialog
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.popup.leaderboard.LeaderboardOptPopupDialog
import com.fensara.live.biz.live.promotion.MingLivePromotionManager
import com.fensara.live.biz.live.rank.opt.LiveRankOptViewModel
import com.fensara.live.biz.live.socket.LiveRoomWebSocketOperator
import com.fensara.live.biz.live.socket.WebSocketEventCenter
import com.fensara.live.biz.live.stream.LiveRoomIkPlayerStreamLayerView
import com.fensara.live.biz.live.stream.LiveRoomStreamLayerView
import com.fensara.live.biz.live.stream.PlayerRtmpCallBack
import com.fensara.live.biz.live.stream.RtcCallBack
import com.fensara.live.biz.live.stream.viewmodel.UserLiveStreamLayerViewModel
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.vapplayer.util.ScaleType
import com.fensara.live.biz.live.widget.LiveRoomEndingView
import com.fensara.live.biz.live.widget.OnLiveRoomEndingViewClickListener
import com.fensara.live.biz.live.widget.liveroomfloatview.LiveRoomFloat
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.LiveActivityLiveRoomBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.createUuid
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.loadSvgaOrFallback
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.MetuClientEventLog
import com.fensara.live.utils.showDialogFragmentSafely
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.resume

/**
 * Registered with ARouter under "/livestream/room", so it is opened by path; the room arrives as a
 * SearchLiveRoomItem stored under "room_bundle" inside an extras bundle of the same key.
 */
@Route(path = "/livestream/room")
class LiveRoomActivity : BaseActivity(), LiveRoomDelegate, ChangeRoomController.OnChangeRoomListener, RtcCallBack, PlayerRtmpCallBack, ChangeRoomController.OnSlideCleanScreenListener {

    /**
     * streamViewModel and streamLayerView are created together by startStreamLayer and set to null
     * together in onRoomChanged; streamStarted stops a second pair from being built for the same
     * room.
     */
    var streamViewModel: UserLiveStreamLayerViewModel? = null
    var streamLayerView: LiveRoomStreamLayerView? = null
    /**
     * RTMP player, built by fetchRoomInfo in place of the stream layer when the server marks the
     * room isRtmpRoom and sends a streamUrl; released in onRoomChanged and onDestroy.
     */
    var ikPlayerView: LiveRoomIkPlayerStreamLayerView? = null
    var patternViewModel: UserLivePatternViewModel? = null
    var patternView: SingleLivePatternView? = null
    var baseChatPadViewModel: BaseChatPadViewModel? = null
    var privateCallView: PrivateCallSuccessAnimateView? = null
    /**
     * Created in initRoomLeave only when currentActivity is non-null; otherwise every
     * changeRoomController?. call here does nothing. It gets touch events from onTouchEvent and
     * from the chat pad's over-scroll.
     */
    var changeRoomController: ChangeRoomController? = null
    /**
     * Assigned in onCreate before any listener or task is registered; members such as
     * cancelTimeoutTasks and onRoomShown read it and would throw if called before that.
     */
    lateinit var binding: LiveActivityLiveRoomBinding
    /**
     * Every assignment, including the server response in fetchRoomInfo and the item in
     * onSearchItemSelected, is copied into LiveRoomManager.instance.roomInfo, so that shared copy
     * always matches this field; finish sets the shared copy to null.
     */
    var roomInfo: SearchLiveRoomItem? = null
        set(value) {
            field = value
            LiveRoomManager.instance.roomInfo = value
        }
    /**
     * Taken from the "key_enter_from" extra and passed to enterLiveRoom in onRoomShown;
     * onRoomChanged sets it to null, so rooms reached by swiping are entered with no source.
     */
    var enterFrom: String? = null

    /**
     * SVGA files waiting for svgaLiveCallGift. The head is the file now loaded; each finish
     * callback removes the head before onSvgaFinished loads the next one.
     */
    val svgaQueue = arrayListOf<String>()

    /**
     * Built on the first showGiftPanel call and reused after that; onDestroy dismisses it, clears
     * its activity reference and drops it.
     */
    var giftPanelDialog: GiftPanelPopupDialog2? = null

    /**
     * The last ticket dialog and the values it was asked for; feeTicketMode holds the isExitDialog
     * flag of the latest showTicketPayDialog call.
     */
    var ticketPayDialog: EvlaRelPayDialog? = null
    var ticketPrice: Long? = null
    var feeTicketMode: Boolean = false
    /**
     * Set to the current time each time showGiftPanel opens the panel.
     */
    var lastGiftPanelTime: Long? = null

    /**
     * Ticket payment state. 0 is idle and is the only state in which showTicketPayDialog opens a
     * dialog. 1 is set when the user confirms payment. 2 is set by openRechargeForTicket when
     * diamonds are short; in that state onWindowFocusChanged posts focusChangeTask and onLiveEnded
     * postpones the exit. The payTicket callbacks and a cancel put it back to 0.
     */
    var payState: Int = 0

    /**
     * True once startStreamLayer has built the stream layer for the current room; onRoomChanged
     * sets it back to false. handleTicketPrice and startPlayback read it to choose between
     * changing the mute state and building the layer.
     */
    var streamStarted = false

    /**
     * Built by the first tryOpenLuckyDiscountDialog call that passes the used-discount check;
     * other code checks isInitialized before touching it.
     */
    lateinit var luckyDiscountViewModel: LuckyDiscountViewModel
    var conversationDialog: ConversationPopupDialog? = null

    /**
     * Each task is a LiveRoomTaskRunnable holding this activity and an integer selector. The lazy
     * delegate keeps one instance per task, which removeCallbacks needs because it matches posted
     * Runnables by identity.
     */
    val broadcastLeaveTask: Runnable by lazy {
        LiveRoomTaskRunnable(this, 1)
    }
    val callNoticeTask: Runnable by lazy {
        LiveRoomTaskRunnable(this, 2)
    }
    val watchLiveTask: Runnable by lazy {
        LiveRoomTaskRunnable(this, 5)
    }
    val focusChangeTask: Runnable by lazy {
        LiveRoomTaskRunnable(this, 3)
    }

    /**
     * Created on the main looper by onRoomShown, so it is null before the first room is shown and
     * the ?. calls before then do nothing. onRoomChanged and onDestroy remove all of its
     * callbacks, including the delayed follow dialog of the room being left.
     */
    var uiHandler: Handler? = null
    /**
     * Its combo and request fields are set again for each room in onRoomChanged, and finish clears
     * floatViewShow.
     */
    var giftSendManager = LiveRoomGiftSendManager()

    var endingView: LiveRoomEndingView? = null
    /**
     * true shows anchorLeaveLayer and false hides it; the subscription in initRoomLeave is the
     * only consumer here. refreshPrivateCall sends values only when the layer's visibility has to
     * change.
     */
    val roomLeaveRelay = PublishRelay.create<Boolean>()
    /**
     * Holds per-room requests such as the decorator fetch in onRoomShown. onRoomChanged and
     * onDestroy clear it, which disposes the pending requests.
     */
    val disposables = CompositeDisposable()

    companion object {
        // Passed to exitRoom by the ending view's buttons; code 0 is logged with the "click_close"
        // label.
        const val defaultPosition = 0

        // Runs after the finished file has been removed from svgaQueue. If files remain, the next
        // one is loaded into svgaLiveCallGift. If the queue is empty, the call avatars are shown
        // while a gift call is active, and otherwise task 7 runs on the UI thread. Example: queue
        // [a, b]; a finishes and is removed, so b loads; b finishes, the queue is empty, and the
        // inGiftCall branch is taken.
        @JvmStatic
        fun onSvgaFinished(activity: LiveRoomActivity) {
            val file = activity.svgaQueue.firstOrNull()
            if (file == null) {
                if (activity.inGiftCall) {
                    activity.showCallAvatars()
                } else {
                    activity.runOnUiThread(LiveRoomTaskRunnable(activity, 7))
                }
            } else {
                activity.binding.svgaLiveCallGift.loadSvgaOrFallback(file, null)
            }
        }

        // Returns the same lazy Runnable the activity uses, so code elsewhere that posts or
        // removes it acts on the same instance.
        @JvmStatic
        fun getCallNoticeTask(activity: LiveRoomActivity) = activity.callNoticeTask

        // Shows nothing if the cached follow state says the viewer already follows, or if the
        // broadcaster is a friend. activityRankLabel is a one-slot array that the decorator
        // request in onRoomShown fills later. Slot 0 is read when this runs, 15 seconds after the
        // room is shown, so it holds the first decorator if the request has finished and null if
        // not. The follow relay subscription is tied to the activity lifecycle through
        // AutoDispose.
        @JvmStatic
        fun showInduceFollowDialog(
            broadcaster: UserInfo,
            activity: LiveRoomActivity,
            activityRankLabel: Array<DecoratorItem?>,
        ) {
            // Throws if the broadcaster has no userId.
            val followed = ContactModel.getInstance().getFollowCache(broadcaster.userId!!)!!.isInfFollow
            if (followed || broadcaster.isFriend == true) return

            InduceFollowDialog(activity, broadcaster, activityRankLabel[0]).apply {
                setOnShowListener(SubscribePopShowListener.INSTANCE)
                setOnDismissListener(SubscribePopDismissListener.INSTANCE)
                followRelay.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                    .subscribe(InduceFollowSubscribeHandler(activity, this))
                show()
            }
        }

        // Sets payState to 2 after opening recharge. When the window regains focus,
        // onWindowFocusChanged then posts focusChangeTask, and onLiveEnded postpones the exit.
        @JvmStatic
        fun openRechargeForTicket(activity: LiveRoomActivity) {
            RechargeDialogHolder.show2(activity, false, "ticket_pay")
            activity.payState = 2
        }

        @JvmStatic
        fun showConversationPopupDialog(activity: LiveRoomActivity, targetId: String, title: String?) {
            val fragment = ConversationPopupDialog()
            val bundle = Bundle()
            bundle.putString("targetId", targetId)
            bundle.putString("title", title)
            fragment.arguments = bundle
            fragment.onDismissCallback = {
                if (activity.conversationDialog === fragment) {
                    activity.conversationDialog = null
                }
            }
            activity.conversationDialog?.dismissAllowingStateLoss()
            activity.conversationDialog = fragment
            fragment.showDialogFragmentSafely(activity.supportFragmentManager)
        }

        @JvmStatic
        fun toOtherLiveRoom(activity: LiveRoomActivity, channelId: String, scenes: String) {
            if (activity.roomInfo?.channelId != channelId) {
                LiveApiService.fetchRoomInfoCallback(channelId, "", object : Callback<BaseResponse<SearchLiveRoomItem>>() {
                    override fun onFailure(t: Throwable) {
                        ToastUtils.showToast(StringsHelper.get("error"))
                    }

                    override fun onSuccess(response: BaseResponse<SearchLiveRoomItem>?) {
                        if (!response.isSuccess()) return
                        response?.data?.let {
                            activity.onRoomChanged(it)
                            LiveLogHelper.getInstance().log(LiveLogType.EnterLiveRoom, ScenesEventLog(scenes))
                        }
                    }
                })
            }
        }
    }

    /**
     * Scoped to this activity, so each call returns the same instance; the lucky-ticket result
     * callback is attached only once, when the model is first created.
     */
    val newUserViewModel: NewUserViewModel by lazy {
        ViewModelProvider(this).get(NewUserViewModel::class.java).also {
            it.resultCallback = NewUserLuckyTicketListener(this)
        }
    }

    val luckyTicketViewModel: LuckyTicketViewModel by lazy {
        ViewModelProvider(this).get(LuckyTicketViewModel::class.java)
    }

    /**
     * The observers are lazy so the same instance is registered each time. LiveData does not add
     * an observer twice for the same owner, so repeated registration stays a single observer.
     */
    val newUserGuildInfoLiveDataObserve: Observer<Any?> by lazy {
        NewUserGuideObserver(this)
    }

    val luckyTicketLiveDataObserve: Observer<Any?> by lazy {
        LuckyTicketRewardObserver(this)
    }

    val lotteryGetRewardInfoLiveDataObserve: Observer<Any?> by lazy {
        LotteryGetRewardInfoObserver(this)
    }

    /**
     * Set by onLiveEnded while a recharge is in progress (payState 2). startPlayback then asks the
     * stream model for an RTC token and rejoins instead of changing the mute state. onRoomChanged
     * clears it.
     */
    var rtcJoinPending: Boolean = false
    /**
     * Read by onSvgaFinished to choose between the call avatars and task 7 when the queue runs
     * empty; onRoomChanged clears it.
     */
    var inGiftCall: Boolean = false

    /**
     * Replaced as a whole by onUserListUpdated; getPositionByUserId searches it in order.
     */
    var userList: ArrayList<UserInfo> = arrayListOf()

    var lastActionTime: Long = 0

    /**
     * On each ACTION_DOWN it only logs when the input toolbar reports an active keyboard. Every
     * event is then passed to super unchanged, so touch handling is not affected.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val isShowKeyboard = patternViewModel?.patternView?.binding?.inputToolBar?.keyboardActive ?: false
            if (isShowKeyboard) {
                currentFocus
                LogUtil.getInstance().info("LiveRoomActivity", "isShowKeyboard.....")
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * After super.finish it clears the current channel and room from LiveRoomManager, tells
     * LiveConnectManager, resets the SVGA play queue and hides the floating room window.
     */
    override fun finish() {
        super.finish()
        LiveRoomManager.instance.currentChannelId = null
        LiveRoomManager.instance.roomInfo = null
        LiveConnectManager.onLiveRoomFinish()
        SvgPlayQueueManager.getInstance().reset()
        val manager = giftSendManager
        LiveRoomFloat.getInstance().hideFloat(this)
        manager.floatViewShow = false
    }

    @SuppressLint
    override suspend fun checkGiftSendable(giftItemBean: GiftItemBean): Boolean {
        if (roomInfo == null) return false
        return suspendCancellableCoroutine { continuation ->
            val disposable = Observable.create<PackageUseResultInfo> { emitter ->
                val roomItem = roomInfo!!
                val channelId = roomItem.channelId
                val giftCode = giftItemBean.giftCode!!
                val anchorId = roomInfo!!.broadcasterInfo!!.userId
                LiveApiService.usePackageGift(
                    SendGiftInfo(null, channelId, 1, giftCode, anchorId, 1),
                    object : Callback<BaseResponse<PackageUseResultInfo>>() {
                        override fun onSuccess(data: BaseResponse<PackageUseResultInfo>?) {
                            val resultInfo = data?.data
                            if (resultInfo == null) {
                                emitter.onError(ResponseException(data))
                            } else {
                                emitter.onNext(resultInfo)
                                emitter.onComplete()
                            }
                        }

                        override fun onError(t: Throwable) {
                            emitter.onError(t)
                        }
                    })
            }.subscribe({
                continuation.resume(it.successAmount > 0)
            }, {
                continuation.resume(false)
            })
            continuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    /**
     * Each socket relay is observed on the main thread. AutoDispose ends each subscription at the
     * lifecycle event that matches the one in which it was made, here onDestroy, because it is
     * called from onCreate. The diamond account LiveData uses the activity as its lifecycle owner.
     */
    private fun registerBroadcastLeaveOrJoinEvent() {
        LiveRoomSocketEventCenter.anchorLeaveRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(BroadcastLeaveListener(this))
        LiveRoomSocketEventCenter.callNoticeRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(CallNoticeListener(this))
        LiveRoomSocketEventCenter.roomTypeChangeRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(RoomTypeChangeListener(this))
        DiamondsModel.accountLiveData.observe(this, Observer(DiamondAccountListener(this)))
    }

    /**
     * Drops any leftover conversation popup before it listens for taps on in-app IM notices; the
     * doOnSubscribe log marks when the subscription starts.
     */
    private fun registerIM() {
        conversationDialog?.dismiss()
        conversationDialog = null
        IMInAppHelper.getInstance().clickRelay
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LogUtil.getInstance().info("LiveRoomActivity", "registerIM")
            }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(ImUserInfoListener(this))
    }

    /**
     * Connects the anchor-leave overlay to roomLeaveRelay and shows it at once if the first room
     * is already marked leave. It rebuilds the private call view and creates the
     * ChangeRoomController. It runs only once from onCreate, so the choice to chain the call
     * view's SVGA callback into svgaQueue is made from the first room's type ("chat").
     */
    private fun initRoomLeave() {
        roomLeaveRelay.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                binding.anchorLeaveLayer.visibility = if (it) View.VISIBLE else View.GONE
            }
        // broadcastLeaveTask is posted on rootLayout, so its callbacks are removed on destroy to
        // stop it from running against a destroyed activity.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding.rootLayout.removeCallbacks(broadcastLeaveTask)
            }
        })
        binding.anchorLeaveHint.text = StringsHelper.get("live_anchor_leave_hint")

        if (roomInfo?.leave == true) {
            roomLeaveRelay.accept(true)
        }

        // The layer is emptied first so it holds only the new PrivateCallSuccessAnimateView, full
        // size.
        binding.matchSuccessLayer.removeAllViews()
        privateCallView = PrivateCallSuccessAnimateView(this)
        if (roomInfo?.roomType == "chat") {
            privateCallView?.svgaCallback = {
                svgaQueue.removeFirstOrNull()
                onSvgaFinished(this@LiveRoomActivity)
            }
        }
        binding.matchSuccessLayer.addView(
            privateCallView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )

        currentActivity?.let {
            val controller = ChangeRoomController(it)
            changeRoomController = controller
            controller.changeRoomListener = this@LiveRoomActivity
            controller.slideCleanScreenListener = this@LiveRoomActivity
            controller.bindViews(
                binding.topCover,
                binding.nextCover
            )
            // Gives the controller the view that the slide-to-clean gesture moves, starting from
            // an unshifted position.
            changeRoomController?.apply {
                val cleanRoot = binding.cleanRoot
                slideCleanView = cleanRoot
                cleanRoot?.translationX = 0f
            }
            // Gives the room list the current room so swiping starts from it.
            ChangeRoomDataManager.refreshListRoom(roomInfo)
        }
    }

    private fun registerBlockVideoCallEvent() {
        // Both gift-call LiveData streams are observed through observeForActivity with this
        // activity as owner.
        GiftCallConnectManager.callFinishLiveData.observeForActivity(this, Observer(BlockVideoCallHandler(this)))
        GiftCallConnectManager.giftCallNoticeLiveData.observeForActivity(this, Observer(BlockVideoCallEventListener(this)))
    }

    private fun registerCmdListener() {
        // Every room chat message calls refreshPrivateCall, which matches the leave overlay to
        // roomInfo.leave and, for private rooms, plays the call animation.
        LiveRoomSocketEventCenter.commandMsgRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(CommandMsgListener(this))
        LiveRoomSocketEventCenter.chatMessageRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                refreshPrivateCall()
            }
    }

    /**
     * Registers the room-wide listeners. Any EventCenter event redraws the header from roomInfo
     * and is ignored when there is no room. A socket (re)connect restarts the 20-second watch
     * timer so it counts from the connection. At the end it registers the gift-call, anchor-leave
     * and IM groups.
     */
    private fun observeEvent() {
        EventCenter.eventRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                val item = roomInfo ?: return@subscribe
                patternViewModel?.updateRoomHeader(item)
            }
        LiveRoomEventCenter.openGiftDialogRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(OpenGiftDialogHandler(this))
        WebSocketEventCenter.connectedSignal
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                resetWatchLiveTask()
            }
        MingLivePromotionManager.promotedGoodsId.observeForActivity(this, Observer(ObserveEventGoodsHandler(this)))
        LiveRoomSocketEventCenter.askGiftMessageRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(ObserveEventAskGiftHandler(this))
        LiveRoomSocketEventCenter.bottomLabelRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(BottomLabelListener(this))

        registerBlockVideoCallEvent()
        registerBroadcastLeaveOrJoinEvent()
        registerIM()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order: log the entry, secure the window, build the binding, set up the room when not
        // restoring, then register listeners and timers that need the binding.
        super.onCreate(savedInstanceState)

        val userId = AccountModel.getUserId()
        FacebookLog.logEvent(FacebookLogEvent.ENTER_THE_STUDIO, userId ?: "", AccountModel.getUserTag(), Date().time)
        FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.ENTER_THE_STUDIO)

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        LiveRoomOpenLogHelper.start(System.currentTimeMillis())

        StatusBarHelper.makeStatusBarTransparent(this)
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)

        // Inflated with no parent and then set as the content view; setLiveRoomActivity hands this
        // activity to the layout's binding expressions.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.live_activity_live_room, null, false)
        binding.setLiveRoomActivity(this)
        setContentView(binding.rootLayout)

        // The room setup runs only on a fresh start; when the activity is restored from saved
        // state, this block is skipped.
        if (savedInstanceState == null) {
            val extras = intent?.extras
            // Falls back to an empty SearchLiveRoomItem when the extra is absent or of another
            // type, so roomInfo!! below always has a value.
            roomInfo = extras
                ?.getBundle("room_bundle")
                ?.get("room_bundle") as? SearchLiveRoomItem
                ?: SearchLiveRoomItem()
            roomInfo?.broadcasterInfo?.userId?.let {
                ContactModel.getInstance().fetchUserInfo(this, it, false, null)
            }
            // Shows the room cover with Glide's BlurTransformation (radius 16, sampling 8) as the
            // background while the stream loads.
            GlideApp.with(this).load(roomInfo?.cover)
                .transform(BlurTransformation(16, 8))
                .placeholder(R.drawable.iblink_item_image_load_bg)
                .error(R.drawable.iblink_item_image_load_bg)
                .into(binding.coverBg)

            GiftCallManager.log("channelName : ${roomInfo?.channelId} on create loading cover : ${roomInfo?.cover}")

            LiveRoomManager.instance.currentChannelId = roomInfo?.channelId
            LiveRoomManager.instance.isEnded = false

            // A missing extra becomes ""; a value of a type other than String would throw on the
            // cast.
            val roomChannelId = (extras?.get("room_channel_id") ?: "") as String

            val isInviteEnter = extras?.getBoolean("room_invite", false) ?: false
            enterFrom = (extras?.get("key_enter_from") ?: "") as String
            // An empty id is only logged, and fetchRoomInfo is still called with "". A non-empty
            // id replaces the bundled channelId unless the room was entered by invite. Example:
            // bundled channel A, extra B: a normal entry sets roomInfo to B, while an invite keeps
            // A, although the view model and fetchRoomInfo both use B.
            if (roomChannelId.isEmpty()) {
                LogUtil.getInstance().info("LiveRoomActivity", "error no channelId")
            } else if (!isInviteEnter) {
                roomInfo?.channelId = roomChannelId
            }

            patternViewModel = UserLivePatternViewModel(roomInfo!!, this, this).apply {
                channelId = roomChannelId
            }
            patternView = SingleLivePatternView(this).apply {
                clipChildren = false
            }

            // The status bar was made transparent above, so the pattern view is padded down by its
            // height and added at full size.
            binding.patternContainer.setPadding(0, statusBarHeight, 0, 0)
            binding.patternContainer.addView(patternView, -1, -1)

            patternView?.let {
                // Connects keyboard layout changes to the pattern view's keyboard listener.
                KeyboardHelper(it.context, it).layoutListener = SingleLivePatternKeyboardListener(it)
            }

            patternViewModel?.bindView(patternView)
            patternView?.binding?.inputToolBar?.binding?.liveCallGiftButton?.setOnClickListener { LiveCallGiftBtnClickAction(this@LiveRoomActivity)() }
            fetchRoomInfo(roomChannelId)

            // The chat pad model gets the room item after its layer view is set.
            baseChatPadViewModel = BaseChatPadViewModel(this, this, null).apply {
                setLayerView(binding.chatPad)
            }

            // Starts the chat list at the normal, non-fullscreen top offset.
            adjustStreamTopMargin(false)
            baseChatPadViewModel?.updateSearchRoomItem(roomInfo)
            binding.chatPad.onFloatItemClick = (object : RoomChatPadLayerView.OnFloatItemClick {
                override fun onItemClicked(channelName: String) {
                    LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickFloat)
                    toOtherLiveRoom(this@LiveRoomActivity, channelName, "public_message")
                }
            })
            // Over-scroll in the chat list is forwarded to the room controller, so it can start a
            // room swipe.
            binding.chatPad.onOverScroll = {
                changeRoomController?.onTouchEvent(it)
            }
            // A "channel_name" extra means the room was opened for a gift call, so the gift-call
            // room is requested for it.
            val channelName = intent.getStringExtra("channel_name")
            if (!channelName.isNullOrEmpty()) {
                LiveApiService.getGiftCallRoom(channelName, GiftCallEvaluateCallback(this, channelName))
            }
        }

        // These registrations sit outside the fresh-start block, so they run on every creation.
        registerCmdListener()

        observeEvent()

        initRoomLeave()

        reportEnterScenes()
        LogUtil.getInstance().info("log2", "LiveRoom,onCreate")
        // Posts the follow (10 s) and ask-gift (30 s) tasks; onRoomChanged cancels them and posts
        // them again for each new room.
        scheduleTimeoutTasks()
        binding.svgaLiveCallGift.callback = object : SVGACallback {
            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}

            // Removes the finished head of svgaQueue before onSvgaFinished decides what plays
            // next.
            override fun onFinished() {
                svgaQueue.removeFirstOrNull()
                onSvgaFinished(this@LiveRoomActivity)
            }

            override fun onPause() {}
        }
        // Runs the promotion handler once with the current promoted goods id, so the current value
        // takes effect at creation.
        ObserveEventGoodsHandler(this).invoke(MingLivePromotionManager.promotedGoodsId.value)
    }

    /**
     * Releases everything bound to this room and this activity: the gift panel, players, chat pad,
     * header timer and web dialog, handler and posted tasks. It also nulls the game SDK's static
     * context, web layout and init listener so they no longer point at this activity. After
     * super.onDestroy it leaves the socket room, removes the controller's auto-change callback,
     * releases its stream views and cancels the lifecycle scope.
     */
    override fun onDestroy() {
        giftPanelDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            it.activity = null
            giftPanelDialog = null
        }
        streamViewModel?.releasePlayer()
        baseChatPadViewModel?.release()
        patternViewModel?.let {
            it.timer?.cancel()
            it.webViewDialog?.dismiss()
            it.webViewDialog = null
        }
        uiHandler?.removeCallbacksAndMessages(null)
        binding.rootLayout.removeCallbacks(watchLiveTask)
        ikPlayerView?.release()
        UserDecoratorManager.instance.decoratorCache.clear()
        // These are static references held by the game SDK, so they are cleared to avoid keeping a
        // destroyed activity reachable.
        JoyAppInfo.getInstance().setCtx(null)
        BriroTec.mWebLayout = null
        JoyCallBackListener.mOnInitCompleteListener = null
        super.onDestroy()
        roomInfo?.channelId?.let {
            LiveRoomWebSocketOperator.leaveLiveRoom(it)
        }
        changeRoomController?.apply {
            autoChangeRunnable?.let {
                downCoverView?.removeCallbacks(it)
            }
            streamViews.forEach {
                it.release()
            }
            streamViews.clear()
        }
        conversationDialog?.dismiss()
        conversationDialog = null
        cancelTimeoutTasks()
        disposables.clear()
        binding.chatPad.binding.bottomLabelView.reset()
        lifecycleScope.cancel()
    }

    override fun onResume() {
        // Skipped entirely while isReviewPkg is set. The new-user key defaults to true. On the
        // first resume it is stored as false and the guide info is fetched. On later resumes the
        // lucky ticket is tried first, then the lucky discount, and at most one of them starts per
        // resume because each returns true once it begins.
        super.onResume()
        if (!StrategyManager.getInstance().isReviewPkg) {
            if (
                SharedPreferenceUtil.getBoolean3(NewUserViewModel.getNewUserKey(), true)
            ) {
                SharedPreferenceUtil.putBoolean3(NewUserViewModel.getNewUserKey(), false)
                newUserViewModel.apply {
                    newUserGuideInfo.observe(this@LiveRoomActivity, newUserGuildInfoLiveDataObserve)
                    fetchNewUserGuildInfo()
                }
            } else {
                if (tryShowLuckyTicket(false)) return
                if (tryOpenLuckyDiscountDialog(false)) return
            }
        }
    }

    /**
     * Returns true whenever the discount has not been used, whether or not a dialog appears. The
     * first call creates the model, observes rewardInfoLiveData and fetches. Later calls with
     * fetch = true show the dialog from the cached value. The reward listener handles the result:
     * code 0 marks the discount used and posts a combo event; code 1 opens the promotion dialog if
     * the promoted goods are on sale, and the new-user recharge dialog otherwise; any other code,
     * or a null reward, shows a toast.
     */
    fun tryOpenLuckyDiscountDialog(
        fetch: Boolean,
    ): Boolean {
        if (!SharedPreferenceUtil.getBoolean3(LuckyDiscountViewModel.getUsedDiscountKey(), false)) {
            if (!::luckyDiscountViewModel.isInitialized) {
                val model = ViewModelProvider(this).get(LuckyDiscountViewModel::class.java)
                model.liveRoomItem = roomInfo
                // reward?.resultCode is null for a null reward, so that case goes to the else
                // branch.
                model.rewardListener = { reward: LotteryGetReward? ->
                    when (reward?.resultCode) {
                        0 -> {
                            // On success the header is set to new-user mode and the used flag is
                            // stored, so later resumes skip this method.
                            patternViewModel?.setNewUser(0, true) {}
                            SharedPreferenceUtil.putBoolean3(LuckyDiscountViewModel.getUsedDiscountKey(), true)
                            val comboEvent = ComboEvent()
                            comboEvent.setComboId(createUuid())
                            comboEvent.setGiftBean(reward.searchLiveGiftResp)
                            comboEvent.setLastComboTime(System.currentTimeMillis())
                            comboEvent.setCurNeedDisplayNum(1L)
                            val bean = UserGiftBean()
                            bean.setSenderName(AccountModel.getNickname())
                            bean.setSenderUrl(AccountModel.getAvatarUrl())
                            bean.setSenderId(AccountModel.getUserId())
                            // The combo event uses a fresh UUID as combo id, the reward's gift,
                            // the current time and a display count of 1, and is pushed into the
                            // room's combo relay.
                            LiveRoomSocketEventCenter.comboEventRelay.accept(comboEvent)
                        }

                        1 -> {
                            // A local function so that finding the promoted goods can return early
                            // and skip the recharge fallback.
                            fun onFailedToSend() {
                                val targetGoodsId = MingLivePromotionManager.promotedGoodsId.value
                                if (targetGoodsId != null) {
                                    var promotionGoods: DiamondsGoods? = null
                                    // Scans the recharge goods list in order and stops at the
                                    // first entry whose goodsId matches the promoted id.
                                    for (item in GoodsStrategyModel.getGoodsList(true) as ArrayList<*>) {
                                        if ((item as DiamondsGoods).goodsId == targetGoodsId) {
                                            promotionGoods = item
                                            break
                                        }
                                    }
                                    if (promotionGoods != null) {
                                        MingLivePromotionManager.showPromotionDialog(this@LiveRoomActivity)
                                        return
                                    }
                                }
                                RechargeDialogHolder.showWithSource(this@LiveRoomActivity, false, "", "", true, "new_user", true)
                            }
                            onFailedToSend()
                        }

                        else -> {
                            ToastUtils.showToast(StringsHelper.get("fail_to_send"))
                        }
                    }
                }
                luckyDiscountViewModel = model
            }
            luckyDiscountViewModel.apply {
                // A null value means no fetch result has arrived yet; the lazy observer makes
                // repeated calls register it only once.
                if (rewardInfoLiveData.value == null) {
                    rewardInfoLiveData.observe(this@LiveRoomActivity, lotteryGetRewardInfoLiveDataObserve)
                    fetchLotteryGetRewardInfo(fetch)
                } else {
                    if (fetch) {
                        LuckyDiscountDialog().show(supportFragmentManager, "LuckyDiscountDialog")
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Same pattern as the lucky discount: returns true until the free ticket is marked used. The
     * first call observes and fetches, and later calls with fetch = true show LuckyTicketDialog
     * from the cached result.
     */
    fun tryShowLuckyTicket(
        fetch: Boolean,
    ): Boolean {
        if (!SharedPreferenceUtil.getBoolean3(LuckyTicketViewModel.getUsedFreeTicketKey(), false)) {
            luckyTicketViewModel.apply {
                if (raffleTicketsLiveData.value == null) {
                    raffleTicketsLiveData.observe(this@LiveRoomActivity, luckyTicketLiveDataObserve)
                    fetchRaffleTicketsReward(fetch)
                } else {
                    if (fetch) {
                        LuckyTicketDialog().show(supportFragmentManager, "LuckyTicketDialog")
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onChangeRoomStart() {
    }

    /**
     * Ignores items for any channel other than the current one, so a late list update cannot
     * replace the room being watched. Example: the previous type was "ticket" and the new item has
     * hasPay = true, so no ticket is needed and startPlayback runs. An unpaid ticket item hides
     * the stream and shows the fee dialog; the second request with the same price and mode returns
     * early inside showTicketPayDialog.
     */
    override fun onSearchItemSelected(item: SearchLiveRoomItem) {
        if (LiveRoomManager.instance.currentChannelId != item.channelId) return
        GiftCallManager.log("channelName : ${item.channelId} , update cover : ${item.cover}")

        val oldRoomType = roomInfo?.roomType
        roomInfo = item
        refreshPrivateCall()
        if (checkTicketRequired(true)) {
            handleTicketPrice(item.price)
        } else if (oldRoomType == "ticket") {
            startPlayback()
        }
        patternViewModel?.updateRoomHeader(item)
    }

    /**
     * A source value of 3 also logs the anchor-popup event. From the user popup, the message
     * button opens a conversation popup and requires a non-null userId and nickname.
     */
    fun onUserClick(userId: String?, from: Int, user: LiveRoomMsgLinkDataUser?) {
        if (from == 3) {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorPop)
        }
        UserInfoPopupDialog(this, this, user).apply {
            channelIdValue = roomInfo?.channelId
            onMessageClick = {
                showConversationPopupDialog(this@LiveRoomActivity, it.userId!!, it.nickname!!)
            }
            show()
        }
    }

    /**
     * Does nothing for the current channel. Otherwise it shows the loading layer and leaves the
     * old socket room, which must happen before roomInfo is replaced because it reads the old
     * channelId. It releases the players, chat pad, handlers, ending view, ticket state, timers,
     * requests and SVGA queue. It then installs the new item, restarts the open timer, reloads the
     * cover, fetches room info, builds a fresh chat pad model and posts the timeout tasks again.
     */
    override fun onRoomChanged(item: SearchLiveRoomItem) {
        LogUtil.getInstance().info("LiveRoomActivity", "OnChangeRoom=$item")
        if (item.channelId != roomInfo?.channelId) {
            binding.loadingLayer.visibility = View.VISIBLE
            binding.chatPad.binding.chatContent.visibility = View.INVISIBLE
            binding.enterItemView.cancelAnimations()
            binding.svgGift.stopAnimation()
            SvgPlayQueueManager.getInstance().reset()
            patternView?.model?.clear()
            roomInfo?.channelId?.also {
                LiveRoomWebSocketOperator.leaveLiveRoom(it)
            }

            // streamStarted must be false before fetchRoomInfo answers, or startStreamLayer would
            // skip building the new room's layer.
            streamStarted = false
            streamViewModel?.releasePlayer()
            streamViewModel = null
            streamLayerView = null
            ikPlayerView?.release()
            ikPlayerView = null
            binding.streamLayer.removeAllViews()
            binding.chatPad.resetAllCombos()
            baseChatPadViewModel?.release()
            binding.rootLayout.removeCallbacks(watchLiveTask)
            uiHandler?.removeCallbacksAndMessages(null)
            if (endingView != null) {
                binding.endingContainer.removeView(endingView)
                endingView = null
            }
            binding.anchorLeaveLayer.visibility = View.GONE
            enterFrom = null
            // Ticket state is reset, so a dialog or payment in progress for the old room cannot
            // affect the new one.
            payState = 0
            rtcJoinPending = false
            ticketPayDialog?.dismiss()
            ticketPayDialog = null
            ticketPrice = null
            feeTicketMode = false
            cancelTimeoutTasks()
            disposables.clear()
            binding.svgaLiveCallGift.stopAnimation(true)
            svgaQueue.clear()
            inGiftCall = false
            binding.svgGift.setVisibleOrGone(true)
            binding.svgaLiveCallGift.setVisibleOrGone(false)

            // Assigned only after teardown; the setter also updates LiveRoomManager, and the
            // current channel is set with it.
            roomInfo = item
            LiveRoomManager.instance.currentChannelId = item.channelId
            LiveRoomManager.instance.isEnded = false
            LiveRoomOpenLogHelper.start(System.currentTimeMillis())
            giftSendManager.lastComboId = item.channelId
            giftSendManager.pendingReq = null
            giftSendManager.lastGiftName = item.broadcasterInfo?.userId

            GlideApp.with(this).load(item.cover)
                .transform(BlurTransformation(16, 8))
                .error(R.drawable.iblink_item_image_load_bg)
                .into(binding.coverBg)
            GiftCallManager.log("channelName : ${item.channelId} , enterNewLiveRoomData loading cover : ${item.cover}")
            item.broadcasterInfo?.userId?.let {
                ContactModel.getInstance().fetchUserInfo(this@LiveRoomActivity, it, false, null)
            }

            patternView?.model?.onSearchItemSelected(item)
            item.channelId?.let {
                fetchRoomInfo(it)
            }

            baseChatPadViewModel = BaseChatPadViewModel(this, this, null)
            baseChatPadViewModel!!.setLayerView(binding.chatPad)
            baseChatPadViewModel?.updateSearchRoomItem(item)

            patternViewModel?.updateRoomHeader(item)
            LiveLogHelper.getInstance().log(LiveLogType.EnterLiveRoom, ScenesEventLog("slide"))
            scheduleTimeoutTasks()
            // The discount model keeps its own room reference, so it is updated when the model
            // exists.
            if (::luckyDiscountViewModel.isInitialized) {
                luckyDiscountViewModel.liveRoomItem = item
            }
        }
    }

    fun onRoomError(error: String?) {
    }

    /**
     * Calls setMuted(false) on a stream that has already started (startPlayback calls
     * setMuted(true) when resuming), hides the stream layer and opens the fee dialog for the given
     * price.
     */
    fun handleTicketPrice(price: Long?) {
        if (streamStarted) {
            streamViewModel?.setMuted(false)
        }
        binding.streamLayer.setVisibleOrGone(false)
        showTicketPayDialog(price, true)
    }

    /**
     * Synchronized on the activity and acts only when payState is 0. If a dialog with the same
     * mode and price text is already showing, it is kept. Confirming sets payState to 1. If
     * availableDiamonds is below the price, recharge opens (payState 2) and payTicket is not
     * called. Otherwise payTicket runs; a success with data true sets hasPay and starts playback,
     * and both callbacks return payState to 0. Example: price 500, 300 diamonds, so recharge
     * opens.
     */
    fun showTicketPayDialog(price: Long?, isExitDialog: Boolean) {
        synchronized(this) {
            ticketPrice = price
            feeTicketMode = isExitDialog
            if (payState == 0) {
                val dialog = ticketPayDialog
                if (dialog != null &&
                    dialog.requiresPayment == isExitDialog &&
                    dialog.priceText == price.toString() &&
                    ticketPayDialog?.isShowing == true
                ) {
                    return
                }
                ticketPayDialog?.dismiss()
                if (isExitDialog) {
                    LiveLogHelper.getInstance().log(LiveLogType.LiveTicketFeeDialogShow, EvlaRelEvent(price?.toString()))
                } else {
                    LiveLogHelper.getInstance().log(LiveLogType.LiveTicketSwitchDialogShow, EvlaRelEvent(price?.toString()))
                }
                // The dialog's price text is price.toString(), which the same-dialog check above
                // compares against.
                ticketPayDialog = EvlaRelPayDialog(this, price.toString(), isExitDialog) { payInfo ->
                    if (payInfo) {
                        payState = 1
                        if (isExitDialog) {
                            LiveLogHelper.getInstance().log(LiveLogType.LiveTicketFeeDialogPay, EvlaRelEvent(price?.toString()))
                        } else {
                            LiveLogHelper.getInstance().log(LiveLogType.LiveTicketSwitchDialogPay, EvlaRelEvent(price?.toString()))
                        }
                        if (DiamondsModel.availableDiamonds < (price ?: 0L)) {
                            openRechargeForTicket(this)
                            return@EvlaRelPayDialog
                        }
                        LiveApiService.payTicket(roomInfo?.channelId, object : Callback<BaseResponse<Boolean>>() {
                            override fun onFailure(t: Throwable) {
                                payState = 0
                                ToastUtils.showToast(StringsHelper.get("error"))
                            }

                            override fun onSuccess(response: BaseResponse<Boolean>?) {
                                payState = 0
                                if (response.isSuccess() && response?.data == true) {
                                    roomInfo?.hasPay = true
                                    startPlayback()
                                } else {
                                    ToastUtils.showToast(StringsHelper.get("error"))
                                }
                            }
                        })
                    } else {
                        payState = 0
                        if (isExitDialog) {
                            LiveLogHelper.getInstance().log(LiveLogType.LiveTicketFeeDialogCancel, EvlaRelEvent(price?.toString()))
                        } else {
                            LiveLogHelper.getInstance().log(LiveLogType.LiveTicketSwitchDialogCancel, EvlaRelEvent(price?.toString()))
                        }
                        // Cancelling the fee dialog while the room still needs a ticket tries to
                        // move to the next room. Only an explicit false from autoChange exits with
                        // code 7 ("no_ticket"); with no controller, changed is null and the viewer
                        // stays.
                        if (isExitDialog && checkTicketRequired(false)) {
                            val changed = changeRoomController?.autoChange()
                            if (changed == false) {
                                exitRoom(7, false)
                            }
                        }
                    }
                }
                ticketPayDialog?.show()
            }
        }
    }

    /**
     * Runs only while the loading layer is visible, so the RTC-ready, RTMP-start and leave
     * callbacks set up a room once; onRoomChanged makes the layer visible again. It enters the
     * socket room, starts the watch timer, creates a new uiHandler, posts task 6 at 2 s and the
     * follow dialog at 15 s, binds the gift animation views and refetches free-gift info.
     */
    fun onRoomShown() {
        if (binding.loadingLayer.visibility == View.VISIBLE) {
            binding.loadingLayer.visibility = View.GONE
            binding.chatPad.binding.chatContent.visibility = View.VISIBLE
            roomInfo?.let {
                it.channelId?.let { channelId ->
                    LiveRoomWebSocketOperator.enterLiveRoom(channelId, false, enterFrom)
                    resetWatchLiveTask()
                }
                LiveConnectManager.onJoinLiveChannelSuccess(it)
            }
            uiHandler = Handler(Looper.getMainLooper())
            uiHandler!!.postDelayed(LiveRoomTaskRunnable(this, 6), 2 * 1000L)

            // One slot the decorator request fills later; the follow dialog reads it when it runs.
            val activityRankLabel = arrayOfNulls<DecoratorItem>(1)
            disposables.add(
                LiveApiService.fetchDecoratorsCallback(roomInfo?.broadcasterInfo?.userId) { items ->
                    activityRankLabel[0] = items?.firstOrNull()
                }
            )
            roomInfo?.broadcasterInfo?.let { broadcaster ->
                uiHandler?.postDelayed({
                    showInduceFollowDialog(broadcaster, this, activityRankLabel)
                }, 15 * 1000L)
            }
            binding.vapView.setScaleType(ScaleType.CENTER_CROP)
            SvgPlayQueueManager.getInstance().bindViewsAndStart(
                binding.svgGift,
                binding.enterItemView,
                binding.vapView,
                binding.hostlessItemView
            )
            patternViewModel?.setFreeGiftInfo(null)
            LiveApiService.getFreeGiftInfo(FetchFreeGiftInfoCallback(this))
        }
    }

    /**
     * Removes before posting, so at most one watch task is pending, due 20 s after the latest
     * call.
     */
    fun resetWatchLiveTask() {
        binding.rootLayout.removeCallbacks(watchLiveTask)
        binding.rootLayout.postDelayed(watchLiveTask, 20000L)
    }

    /**
     * Reuses the single panel. Each call sets the target channel and anchor, the countdown and the
     * open time. countdown is 0 when opened from the gift icon.
     */
    fun showGiftPanel(countdown: Int, eventPage: String?) {
        if (giftPanelDialog == null) {
            giftPanelDialog = GiftPanelPopupDialog2(this, true).apply {
                setOnDismissListener(GiftPopDismissListener(this@LiveRoomActivity, eventPage))
                setOnShowListener(GiftDialogShowListener(this@LiveRoomActivity))
            }
        }
        giftPanelDialog?.channelId = roomInfo?.channelId
        // The close log names the source of this opening, not the first one.
        giftPanelDialog?.setOnDismissListener(GiftPopDismissListener(this, eventPage))
        giftPanelDialog?.toUserId = roomInfo?.broadcasterInfo?.userId
        giftPanelDialog?.countdownSeconds = countdown
        lastGiftPanelTime = System.currentTimeMillis()
        giftPanelDialog?.show()
        // The panel's views exist once it is shown; it then lists the room's lucky-win labels too.
        giftPanelDialog?.apply {
            this@LiveRoomActivity.binding.chatPad.binding.bottomLabelView.getLabels().forEach {
                binding.luckyWinLabelGroup.enqueue(it)
            }
        }
    }

    /**
     * Removes both timeout tasks from rootLayout; onRoomChanged and onDestroy call it.
     */
    fun cancelTimeoutTasks() {
        binding.rootLayout.removeCallbacks(followMsgTask)
        binding.rootLayout.removeCallbacks(askGiftMsgTask)
    }

    /**
     * Posts without removing first, so callers cancel before calling it again; onRoomChanged does
     * this, otherwise each task would be pending twice.
     */
    fun scheduleTimeoutTasks() {
        binding.rootLayout.postDelayed(followMsgTask, 10000L)
        binding.rootLayout.postDelayed(askGiftMsgTask, 30000L)
    }

    /**
     * Lazy like the other tasks, so cancelTimeoutTasks removes the exact instances that
     * scheduleTimeoutTasks posted.
     */
    val followMsgTask: Runnable by lazy {
        LiveRoomTaskRunnable(this, 4)
    }
    val askGiftMsgTask: Runnable by lazy {
        LiveRoomTaskRunnable(this, 0)
    }

    /**
     * Opens the chosen game with the account token and the current channel ("" without a room).
     * Only callback type 20003 is handled, which opens the recharge dialog with source
     * "click_game".
     */
    fun openJoyGame(game: JoyGameInfoModel) {
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveGamePopChooseGame)
        BriroTec.getInstance().openGame(
            this, AccountModel.accountInfo?.token, game.gameId, roomInfo?.channelId
                ?: "", "",
            object : JoyCallBackListener.OnJoyGameEventListener() {
                override fun callback(type: Int, productId: String?) {
                    if (type == 20003) {
                        RechargeDialogHolder.showRechargeDialog(this@LiveRoomActivity, true, "", "", true, "click_game")
                    }
                }
            })
    }

    /**
     * Parses the broadcaster's userId as a Long; a null or non-numeric id throws. The dialog's
     * follow action calls onFollowClick.
     */
    fun onFreeGiftRankClick() {
        roomInfo?.apply {
            FreeGiftRankPopupDialog(this@LiveRoomActivity, broadcasterInfo!!.userId!!.toLong(), this@LiveRoomActivity) {
                onFollowClick()
            }.show()
        }
    }

    /**
     * True only for a "ticket" room whose hasPay is not true; with openPage it also opens the fee
     * dialog at the room's price. Example: type "ticket" with hasPay null gives true, and with
     * hasPay true gives false.
     */
    fun checkTicketRequired(openPage: Boolean): Boolean {
        if (roomInfo?.roomType == "ticket" && roomInfo?.hasPay != true) {
            if (openPage) {
                showTicketPayDialog(roomInfo?.price, true)
            }
            return true
        }
        return false
    }

    /**
     * Records whether the room known before the request is RTMP. The successful response replaces
     * roomInfo entirely. Status 0 ends with the ending view (code 6). An RTMP room with a
     * streamUrl gets a new player that starts after prepare; any other room builds the stream
     * layer and syncs the leave overlay. A failed request is only logged.
     */
    fun fetchRoomInfo(channelId: String) {
        val roomItem = roomInfo
        LiveRoomOpenLogHelper.isRtmpRoom = roomItem?.isRtmpRoom ?: false

        LiveApiService.fetchRoomInfoCallback(channelId, "", object : Callback<BaseResponse<SearchLiveRoomItem>>() {
            override fun onFailure(t: Throwable) {
                FLog.e("DeepLinkRouterManager", "房间请求错误")
                LiveLogHelper.getInstance().log(LiveLogType.CommonMsg, MsgEventLog("room info throw error ${t.message}"))
            }

            override fun onSuccess(response: BaseResponse<SearchLiveRoomItem>?) {
                val result = response.isSuccess()
                if (!result) {
                    ToastUtils.showToast(StringsHelper.get("error"))
                    LiveLogHelper.getInstance().log(LiveLogType.CommonMsg, MsgEventLog("room info error ${response?.code},${response?.msg}"))
                } else {
                    roomInfo = response?.data
                    if (response?.data?.status == 0) {
                        exitRoom(6, true)
                    } else {
                        if (roomInfo?.isRtmpRoom == true) {
                            LogUtil.getInstance().info("DeepLinkRouterManager", "房间请求数据${response?.toString()}")
                            response?.data?.apply {
                                if (isRtmpRoom && streamUrl != null) {
                                    ikPlayerView = null
                                    ikPlayerView = LiveRoomIkPlayerStreamLayerView(this@LiveRoomActivity)
                                    ikPlayerView!!.channelId = roomInfo!!.channelId!!
                                    ikPlayerView?.rtmpCallBack = this@LiveRoomActivity
                                    ikPlayerView?.startAfterPrepare = true
                                    binding.streamLayer.addView(ikPlayerView, -1, -1)

                                    ikPlayerView?.play(streamUrl!!)
                                }
                            }
                        } else {
                            startStreamLayer(false)
                            refreshPrivateCall()
                        }
                    }
                }
            }
        })
        // Runs right after the request is sent, against the room known before the response, so a
        // non-RTMP room already marked status 0 shows the ending view without waiting.
        if (roomInfo?.isRtmpRoom != true &&
            roomInfo?.status == 0) {
            exitRoom(6, true)
        }
    }

    /**
     * Does nothing once started, without a channel id, or, unless force is set, while a ticket is
     * still required (that check also opens the fee dialog). Otherwise it builds the model and
     * view, gives the view's player to the model and adds the view full size (-1 is MATCH_PARENT).
     */
    fun startStreamLayer(force: Boolean) {
        if (!streamStarted) {
            val channelId = roomInfo?.channelId
            if (channelId == null || channelId.isEmpty()) return
            if (!force && checkTicketRequired(true)) return
            streamStarted = true
            val model = UserLiveStreamLayerViewModel(this)
            model.streamId = roomInfo?.channelId!!
            model.roomDelegate = this@LiveRoomActivity
            streamViewModel = model
            streamLayerView = LiveRoomStreamLayerView(this)
            streamLayerView?.playCallback = this@LiveRoomActivity
            model.player = streamLayerView?.playImpl
            binding.streamLayer.addView(streamLayerView, -1, -1)
            streamLayerView?.model = model
        }
    }

    /**
     * Moves the chat list down by 200 dp for a fullscreen call, or otherwise by 370 dp minus the
     * navigation bar height when that bar shows. Example: at density 3, 370 dp is 1110 px, so a
     * 144 px bar leaves 966 px. It then scrolls to the last chat item.
     */
    fun adjustStreamTopMargin(fullScreenCall: Boolean) {
        if (binding.chatPad.binding.chatList.layoutParams is ConstraintLayout.LayoutParams) {
            val mlp = binding.chatPad.binding.chatList.layoutParams as ConstraintLayout.LayoutParams
            if (fullScreenCall) {
                currentActivity?.let {
                    mlp.topMargin = DisplayUtils.dp2px(it, 200F)
                }
            } else {
                currentActivity?.let {
                    mlp.topMargin = DisplayUtils.dp2px(it, 370F) - DisplayUtils.getNavigationBarHeightIfShown(it)
                }
            }
            binding.chatPad.binding.chatList.layoutParams = mlp
            binding.chatPad.binding.rvChatPad.scrollToPosition(binding.chatPad.binding.rvChatPad.adapter?.itemCount?.minus(1) ?: 0)
        }
    }

    /**
     * Plays the call animation with the viewer's avatar and gender beside the broadcaster's and
     * passes true; refreshPrivateCall passes false.
     */
    fun showCallAvatars() {
        val selfInfo = AccountModel.accountInfo?.userInfo
        GiftCallManager.log("self avatar:" + selfInfo?.avatarUrl)
        GiftCallManager.log("other avatar:" + roomInfo?.broadcasterInfo?.avatar)
        privateCallView?.showAnimate(
            selfInfo?.avatarUrl,
            selfInfo?.gender,
            roomInfo?.broadcasterInfo?.avatar,
            roomInfo?.broadcasterInfo?.gender,
            true
        )
    }

    /**
     * When the anchor has left, it first calls onRoomShown so the loading layer goes away. It
     * returns if the leave overlay is already visible; otherwise it shows the overlay and, for
     * "private" rooms, plays the call animation once, preferring thumbnails to full avatars. When
     * the anchor is back, it hides the overlay only if it is showing.
     */
    fun refreshPrivateCall() {
        if (roomInfo?.leave == true) {
            onRoomShown()
            if (binding.anchorLeaveLayer.visibility == View.VISIBLE) return
            roomLeaveRelay.accept(true)
            if (roomInfo?.roomType == "private") {
                val callUserInfo = roomInfo?.callUserInfo
                val broadcasterInfo = roomInfo?.broadcasterInfo
                privateCallView?.showAnimate(
                    callUserInfo?.avatarThumbUrl ?: callUserInfo?.avatarUrl,
                    callUserInfo?.gender,
                    broadcasterInfo?.avatarThumbUrl ?: broadcasterInfo?.avatarUrl,
                    broadcasterInfo?.gender,
                    false
                )
            }
        } else {
            if (binding.anchorLeaveLayer.visibility == View.GONE) return
            roomLeaveRelay.accept(false)
        }
    }

    /**
     * Logs each non-empty message the viewer sends.
     */
    override fun onTextUpdated(text: String?) {
        if (!text.isNullOrEmpty()) {
            LiveLogHelper.getInstance().log(LiveLogType.LiveClickSendMsg, MsgEventLog(text))
        }
    }

    /**
     * While payState is 2, regaining focus posts focusChangeTask after 200 ms. Any pending copy is
     * removed first, so quick focus changes run it once. Before the room is shown uiHandler is
     * null and nothing is posted.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && payState == 2) {
            uiHandler?.removeCallbacks(focusChangeTask)
            uiHandler?.postDelayed(focusChangeTask, 200L)
        }
    }

    override fun onRtcReady() {
        onRoomShown()
    }

    fun onRtcUserOffline() {
    }

    fun onGiftClick() {
        LiveLogHelper.getInstance().log(LiveLogType.LiveClickGift, BaseEventData())
        LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPop, LiveGiftPopLog("click_gift_icon"))
        showGiftPanel(0, "click_gift_icon")
    }

    fun onVipClick() {
        ARouter.getInstance().build("/user/vip").navigation()
    }

    fun onRtmpPlayError() {
    }

    /**
     * Follows the broadcaster in the context of the current channel; requires a non-null userId.
     */
    fun onFollowClick() {
        roomInfo?.broadcasterInfo?.let {
            ContactModel.getInstance()
                .followUser(it.userId!!, roomInfo?.channelId, null)
        }
    }

    /**
     * Logs the call ticket's item code and opens the gift-call dialog for the current room.
     */
    fun onGiftCallClick() {
        roomInfo?.let {
            val itemCode = it.callTicket?.itemCode
            LiveLogHelper.getInstance().log(LiveLogType.GiftCallSendClick, GiftCallCodeLog(itemCode))
            LiveGiftCallPopDialog(this@LiveRoomActivity, it).show()
        }
    }

    /**
     * During a ticket recharge (payState 2) the exit is postponed by setting rtcJoinPending, so
     * startPlayback later rejoins over RTC. Otherwise the ending view is shown with code 6, which
     * has no label branch in exitRoom and is logged with a null label.
     */
    fun onLiveEnded() {
        if (payState == 2) {
            rtcJoinPending = true
        } else {
            exitRoom(6, true)
        }
    }

    /**
     * Logs the entry scene only when the "key_enter_scenes" extra is non-empty; onCreate and
     * onNewIntent both call it.
     */
    fun reportEnterScenes() {
        val scenes = intent.getStringExtra("key_enter_scenes")
        if (scenes.isNullOrEmpty()) return
        LiveLogHelper.getInstance().log(LiveLogType.EnterLiveRoom, ScenesEventLog(scenes))
    }

    override fun getPageName(): String {
        return "live_room_stay"
    }

    /**
     * Ignored while a gift call is active; otherwise exits with code 0 ("click_close").
     */
    fun onCloseClick() {
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickClose)
        if (GiftCallConnectManager.isCallActive()) return
        exitRoom(0, false)
    }

    override fun onUserListUpdated(users: ArrayList<UserInfo>) {
        userList = users
    }

    /**
     * Returns the rank of the first user with that id, or null when none matches.
     */
    override fun getPositionByUserId(userId: String): Int? {
        return userList.find {
            it.userId == userId
        }?.rank
    }

    fun onGameClick() {
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickGame)
        GameWebViewManager.getOrCreateDialog(this)?.show()
    }

    fun onCharmingClick() {
        roomInfo?.broadcasterInfo?.let {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveCharmingClick)
            CharmingRankPopupDialog(this@LiveRoomActivity, it).show()
        }
    }

    fun onMessageClick() {
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickMsg)
    }

    fun onRtmpPlayStop() {
    }

    fun onRtmpStartPlaying() {
        onRoomShown()
    }

    /**
     * Does nothing while isReviewPkg is set; otherwise opens the leaderboard on the given tab.
     */
    fun onLeaderboardClick(tab: Int) {
        if (StrategyManager.getInstance().isReviewPkg) return
        LeaderboardOptPopupDialog(this, this, LiveRankOptViewModel(), tab).show()
    }

    /**
     * Needs both a channel id and broadcaster info; without a channel only the click event is
     * logged.
     */
    fun onAudienceClick() {
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickAudiences)
        val channelName = roomInfo?.channelId ?: return
        roomInfo?.broadcasterInfo?.let {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAudiencesPop)
            AnchorAuditorListPopupDialog(this@LiveRoomActivity, channelName, it).show()
        }
    }

    /**
     * The delegate's numbered actions and callbacks map onto the handlers above; onThirdAction
     * does nothing.
     */
    override fun onLinkUserChanged(userId: String?, source: Int, user: LiveRoomMsgLinkDataUser?) = onUserClick(userId, source, user)

    override fun onFirstAction() = onGiftClick()

    override fun onSecondAction() = onVipClick()

    override fun onThirdAction() {}

    override fun onFourthAction() = onFollowClick()

    override fun onFifthAction() = onGiftCallClick()

    override fun onSixthAction() = onLiveEnded()

    override fun onSeventhAction() = onRtcUserOffline()

    override fun onEighthAction() = onCloseClick()

    override fun onNinthAction() = onGameClick()

    override fun onTenthAction() = onCharmingClick()

    override fun onEleventhAction() = onMessageClick()

    override fun onTwelfthAction() = onFreeGiftRankClick()

    override fun onThirteenthAction() = onAudienceClick()

    override fun onIndexSelected(index: Int) = onLeaderboardClick(index)

    override fun onError(msg: String?) = onRoomError(msg)

    override fun onPlayStart() = onRtmpPlayStop()

    override fun onPlayStop() = onRtmpStartPlaying()

    override fun onPlayError() = onRtmpPlayError()

    /**
     * Back does nothing during an active gift call, and super is never called, so leaving always
     * goes through exitRoom with code 1 ("back_close").
     */
    override fun onBackPressed() {
        if (GiftCallConnectManager.isCallActive()) return
        exitRoom(1, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reportEnterScenes()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Forwards touches that no child consumed to the room controller for swiping, then lets super
     * handle them.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            changeRoomController?.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Stops the ticket dialog countdown and the room list, then logs the leave with a label mapped
     * from code: 0 click_close, 1 back_close, 2 click_win, 3 call, 4 and 5 end, 7 no_ticket, 9
     * gift_call. Code 9 also opens "/call/gift", and codes without a branch, such as 6, log a null
     * label. With showEnding the room is marked ended and the ending view is added once, without
     * finishing; otherwise the player is released, the queue reset and the activity finished.
     */
    fun exitRoom(code: Int, showEnding: Boolean) {
        ticketPayDialog?.let {
            it.countdownObserver?.dispose()
            it.countdownObserver = null
        }

        ChangeRoomDataManager.onDestroy()

        var labelEx: String? = null
        when (code) {
            0 -> {
                labelEx = "click_close"
            }

            1 -> {
                labelEx = "back_close"
            }

            2 -> {
                labelEx = "click_win"
            }

            3 -> {
                labelEx = "call"
            }

            4, 5 -> {
                labelEx = "end"
            }

            7 -> {
                labelEx = "no_ticket"
            }

            9 -> {
                ARouter.getInstance()
                    .build("/call/gift")
                    .navigation()
                labelEx = "gift_call"
            }
        }
        LiveLogHelper.getInstance().log(LiveLogType.LiveLeave, ScenesEventLog(labelEx))

        if (showEnding) {
            LiveRoomManager.instance.isEnded = true
            if (endingView == null) {
                endingView = LiveRoomEndingView(this).apply {
                    onLiveRoomEndingViewClickListener = (object : OnLiveRoomEndingViewClickListener {
                        // Replay leaves the room with code 0, opens the broadcaster's user dialog
                        // and logs a "detail" client event; it requires a non-null userId.
                        override fun onReplay() {
                            roomInfo?.broadcasterInfo?.let {
                                exitRoom(defaultPosition, false)
                                RCManager.getInstance().showUserDialog(it)

                                val metuClientEventLog = MetuClientEventLog()
                                metuClientEventLog.event = "detail"
                                metuClientEventLog.extData = "conversation"
                                metuClientEventLog.extData1 = it.userId!!
                                StatHelper.getInstance().log(LogType.ClientEvent, metuClientEventLog)
                            }
                        }

                        override fun onClose() {
                            exitRoom(defaultPosition, false)
                        }
                    })
                }
                endingView?.setRoomInfo(roomInfo)
                binding.endingContainer.addView(endingView, -1, -1)
                binding.loadingLayer.visibility = View.GONE
            }
        } else {
            streamViewModel?.releasePlayer()
            SvgPlayQueueManager.getInstance().reset()
            finish()
        }
    }

    /**
     * Dismisses the fee dialog. With rtcJoinPending it records the RTC ready time and rejoins
     * through the existing stream model. Otherwise it calls setMuted(true) on a started stream or
     * builds the layer without force, so an unpaid ticket room still opens the fee dialog. The
     * stream layer is made visible in every case.
     */
    fun startPlayback() {
        ticketPayDialog?.dismiss()
        if (rtcJoinPending) {
            streamViewModel?.let {
                LiveRoomOpenLogHelper.rtcReadyTime = System.currentTimeMillis()
                it.getRtcTokenAndJoin()
            }
        } else {
            if (streamStarted) {
                streamViewModel?.setMuted(true)
            } else {
                startStreamLayer(false)
            }
        }
        binding.streamLayer.setVisibleOrGone(true)
    }

    /**
     * Shows clearScreenLayer when the slide cleared the screen and hides it when restored, logging
     * each change.
     */
    override fun onSlideCleanResult(isClean: Boolean) {
        if (isClean) {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClearScreen)
            binding.clearScreenLayer.visibility = View.VISIBLE
        } else {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveRecoverClearScreen)
            binding.clearScreenLayer.visibility = View.GONE
        }
    }
}
