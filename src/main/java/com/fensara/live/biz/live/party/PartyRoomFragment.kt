/*
 * Hosts a party live room and decides how leaving it proceeds. preFinishLive is the entry point
 * for leaving: it goes through the reason-code shortcuts, then checkAndShowInSeat, then the owner
 * close confirmation or the ending overlay, and finally checkAndShowExit. It returns false
 * whenever a dialog or overlay takes over. The flags enterItemFlag, endingShown and exitConfirmed
 * carry state between repeated calls. The announcement popup is built once and reused. The
 * companion helpers act on a given fragment instance to show a tip dialog or a conversation
 * dialog, or to clear the chat and enter the room again.
 *
 * Runs a party live room screen. Leaving either hands the room to the minimized player or tears
 * the player down and clears the current room on LiveRoomManager. Tapping a user opens a user info
 * popup; when its receiver changes, the gift receiver on patternViewModel is updated or the rank
 * dialog is dismissed. A seat builds an operation dialog whose buttons log events, call
 * LiveRoomModel in lifecycleScope and dismiss the dialog only on success. The flags isExited,
 * endingShown and enterMessageSent decide how leaveRoom behaves, and disposables collects the
 * popup subscriptions.
 *
 * Hosts a party live room: the view is built from fragment arguments (room info, content type, RTC
 * token, password) plus an activity intent extra, and each resume decides which single promotional
 * popup to offer. The new-user flow runs once, guarded by a shared-preference flag; otherwise a
 * lucky ticket is tried, and only if that does not take the slot does the lucky-discount flow
 * start. Teardown in onDestroyView releases animation views, disposes the chat-pad subscriptions,
 * clears caches and dialogs, then leaves the room.
 *
 * Drives a multi-seat party room screen: onViewCreated copies the room's ids into the shared
 * LiveRoomManager, wires seat taps on the seat grid, and builds a PartyRoomPatternViewModel whose
 * callbacks open the menu, gift, game, rank and user dialogs. It then attaches the chat pad and
 * notice views, starts or re-binds the PartyRoomManager player, joins the channel if needed, and
 * requests room info, whose reply decides between a kick-out exit, an update tip and a re-join.
 * Seat state is read from the process-wide PartyRoomManager.seatList, while the menu's switches
 * flip fields of this fragment. roomItem and binding must be assigned before the view is created,
 * and dialogs opened here are tracked in closeDisposables so they can be dismissed together.
 *
 * Handles the point where a party room's channel has been joined or its room info has arrived, and
 * sets up the room screen at most once per fragment. When isReleased is set, the callback
 * only signals a render and calls finishLive. Otherwise, on the first call where the player has
 * joined and an exit is pending, it unmutes audio, binds the gift animation queue, and subscribes
 * to socket, IM, recharge and view-model streams. It also starts timed jobs for the announcement,
 * enter animation and enter messages. Rx subscriptions are collected in compositeDisposable,
 * coroutines run on lifecycleScope, and LiveData observers are tied to viewLifecycleOwner; boolean
 * state fields decide which branch runs and which events are acted on.
 *
 * Hosts a party live room: it holds the room data, scoped view models and dialogs, and opens the
 * game rank list, the gift panel and games from that room data. Most collaborators are built
 * lazily on first use, so they read roomItem and the seat list as they stand at that moment. The
 * rank dialog and the gift panel are cached and reused, and only per-show fields are refreshed on
 * each call. Activity-scoped view models are shared with other screens of the same activity, while
 * fragment-scoped ones live with this fragment.
 *
 * Hosts a party live room. It stores the current room item and pushes it into the room view
 * model's flow, and through IRoom it exposes flows that fire when the screen is cleared or the
 * room closes. To enter a room it requests an RTC token and joins the channel through
 * PartyRoomManager, and it shows a password dialog when the server returns a specific code. Player
 * callbacks are wrapped so that events are dropped once the activity is gone or the target has
 * been collected. Switching rooms first fetches the room info and skips closed, game or
 * blacklisted party rooms.
 */
package com.fensara.live.biz.live.party

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.im.IMDisableManager
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.UserRoomStatusInfo
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.manager.SvgPlayQueueManager
import com.fensara.live.biz.live.new_user.LuckyDiscountViewModel
import com.fensara.live.biz.live.party.popup.close_or_exit.CloseDialog
import com.fensara.live.biz.live.party.popup.close_or_exit.ExitDialog
import com.fensara.live.biz.live.party.popup.rank.PartyGameRankDialog
import com.fensara.live.biz.live.party.widget.PartyRoomPatternView
import com.fensara.live.biz.live.popup.SouthAsiaAnchorTaskDialog
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.databinding.FragmentPartyRoomBinding
import com.fensara.live.databinding.PopupAnnouncementBinding
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.isDialogShowing
import com.fensara.live.utils.showSafely
import com.fensara.live.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.logger.PartyOperateSeatEventData
import com.fensara.live.biz.live.party.popup.PartySeatOperationDialog
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.utils.withActivityCheck
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.live.anchor_task.AnchorTaskDialog
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.NewUserGiftEventData
import com.fensara.live.biz.live.new_user.LuckyDiscountDialog
import com.fensara.live.biz.live.new_user.NewUserViewModel
import com.fensara.live.biz.live.nineparsers.NineDrawableTool
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.randomUUIDString
import kotlinx.coroutines.cancelChildren
import me.jessyan.autosize.AutoSizeCompat
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedClick
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.game.joy_game.dialog_party_room.PartyRoomJoyGameDialog
import com.fensara.live.biz.liv.usercenter.invite.InviteDialog
import com.fensara.live.biz.live.PartyRoomBlockMsg
import com.fensara.live.biz.live.SimpleLiveRoomDelegate
import com.fensara.live.biz.live.aristocrat.shouldShowMysteryMan
import com.fensara.live.biz.live.chatpad.LiveRoomChatMessageWrap
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.BtnStatusEventData
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveGiftPopLog
import com.fensara.live.biz.live.logger.MsgEventLog
import com.fensara.live.biz.live.luckygift.BigGiftNoticeItemView
import com.fensara.live.biz.live.luckygift.DrawPrizeNoticeItemView
import com.fensara.live.biz.live.luckygift.NoticeItemView
import com.fensara.live.biz.live.luckygift.PartyGameNoticeItemView
import com.fensara.live.biz.live.new_user.LuckyTicketDialog
import com.fensara.live.biz.live.new_user.LuckyTicketViewModel
import com.fensara.live.biz.live.party.bg.PartyBgView
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.checkLogin
import com.fensara.live.utils.isSuccess
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.ViewModelStoreOwner
import com.fensara.live.biz.im.inapp.IMInAppHelper
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager
import com.fensara.live.biz.live.vapplayer.util.ScaleType
import com.fensara.live.biz.web.HtmlMethodHandler
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import android.app.Activity
import android.graphics.Bitmap
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.new_user.LotteryGetRewardInfo
import com.fensara.live.biz.live.new_user.NewUserGuideInfo
import com.fensara.live.biz.live.new_user.RaffleTicketsReward
import com.fensara.live.biz.live.party.popup.close_or_exit.CloseOrExitDialog
import com.fensara.live.biz.live.party.popup.rank.GameRankViewModel
import com.fensara.live.biz.live.party.prepare.LivePartyRoomPreviewManager
import com.fensara.live.biz.lucky_bag.LuckyBagListViewModel
import com.fensara.live.biz.lucky_bag.LuckyBagSendAndRecordViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.biz.live.GetRtcTokenResp
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.party.pwd.InputPwdDialog
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.utils.isResponseOk
import com.fensara.live.utils.showDialogSafely
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import com.fensara.live.biz.live.party.bg.PartyBg
import kotlinx.coroutines.flow.SharedFlow

class PartyRoomFragment : BaseLiveFragment(), IRoom {


    /**
     * Set to true once the owner confirms closing in CloseDialog. While it is true, owner exits in
     * preFinishLive return false without another dialog, and further confirms do not send a second
     * close request.
     */
    var enterItemFlag = false
    /**
     * 房间数据
     */
    var roomItem: SearchLiveRoomItem? = null
    var roomInfo by this::roomItem
    var liveRoomItem by this::roomItem
    @set:JvmName("setCurrentRoomInfoValue")
    var currentRoomInfo by this::roomItem
    var searchRoomItem by this::roomItem
    var searchLiveRoomItem by this::roomItem
    var currentRoom by this::roomItem
    /**
     * Held softly, so get() may return null; the receiver-change handler reaches it only through
     * safe calls. A cleared reference makes the next showGameRankDialog build a new dialog.
     */
    var rankDialogRef: SoftReference<PartyGameRankDialog>? = null
    /**
     * Set once the room is known to be live, by its room info or by the player's remote media.
     */
    var isRoomJoined = false
    /**
     * Only read here: when true, an owner exit skips CloseDialog and goes straight to the ending
     * overlay.
     */
    var exitConfirmed = false
    var patternViewModel: PartyRoomPatternViewModel? = null
    var connectConfirmDialog: ConnectConfirmDialog? = null
    var currentDialog: Dialog? = null
    lateinit var binding: FragmentPartyRoomBinding
    var giftPanelDialog: GiftPanelPopupDialog2? = null
    var enterSource: String? = null
    var isPlayerStarted = false
    var isSeatApplied = false
    var patternView: PartyRoomPatternView? = null
    var livePatternView by this::patternView
    lateinit var luckyDiscountViewModel: LuckyDiscountViewModel
    var isGuideShown = false
    var isGameGuideShown = false
    /**
     * Set when the ending overlay is shown; after that, any non-exit call to preFinishLive returns
     * true immediately, and leaveRoom skips the minimized player and tears the room down.
     */
    var endingShown = false
    var enterChannelId: String? = null
    var chatPadViewModel: PartyRoomChatPadViewModel? = null
    var inviterId: String? = null
    var pendingMessage: String? = null
    var isKeyboardShown = false
    var playerCallback: SafePartyRoomPlayerCallback? = null
    /**
     * Held softly so the dialog can be reclaimed under memory pressure; showAnchorTaskDialog
     * rebuilds it whenever get() returns null.
     */
    var anchorTaskDialogRef: SoftReference<SouthAsiaAnchorTaskDialog>? = null
    var conversationDialog: ConversationPopupDialog? = null
    var endingView: PartyRoomEndingView? = null
    var loadingDialog: LoadingDialog? = null
    var isMicOpened = false
    var enterTimestamp: Long? = null
    /**
     * Overwritten on every preFinishLive call that gets past the ending check, so it reflects only
     * the latest reason passed in. Minimizing is possible only once this is true; when it is false,
     * leaveRoom always takes the teardown branch.
     */
    var enterMessageSent = false
    /**
     * Holds the seven-second announcement dismiss timer so it can be reached apart from the other
     * disposables.
     */
    var announcementObserver: LambdaObserver<*>? = null
    var announcementPopup: PopupWindow? = null
    /**
     * With extra buffer capacity of Int.MAX_VALUE, emit never suspends on slow collectors; with
     * replay zero and no subscriber, an emitted value is simply dropped.
     */
    val eventLiveRender by lazy {
        MutableSharedFlow<Unit>(extraBufferCapacity = Int.MAX_VALUE)
    }

    val eventExit by lazy {
        MutableSharedFlow<Unit>(extraBufferCapacity = Int.MAX_VALUE)
    }
    val exitFlow get() = eventExit
    val exitRoomFlow get() = eventExit
    var isFirstResume = true
    var isFirstLoad = true
    var giftSendManager = LiveRoomGiftSendManager()
    /**
     * Gathers the subscriptions made on each user info popup in onUserClick.
     */
    val disposables = CompositeDisposable()
    /**
     * Receives the Disposable wrappers of the menu and game dialogs, so disposing or clearing it
     * dismisses every dialog still added.
     */
    var closeDisposables = CompositeDisposable()
    /**
     * Every Rx subscription made in the room setup block is added here, so disposing or clearing
     * this container stops all of them together.
     */
    val compositeDisposable = CompositeDisposable()
    val sessionDisposables = CompositeDisposable()
    var roomUsers = ArrayList<RoomUserInfo>()
    /**
     * Compose states read inside composeBackground.setContent; assigning a new value to any of
     * them recomposes PartyBg with that value.
     */
    var bgImageState = mutableStateOf<String?>(null)
    var bgFormatState = mutableStateOf<String?>(null)
    var bannerState = mutableStateOf<String?>(null)
    /**
     * Set at the end of leaveRoom, so every later call to leaveRoom returns at once.
     */
    var isExited = false
    /**
     * Set once the room info reply has arrived; the room setup in onJoinChannelOrGetRoomInfo waits
     * for it.
     */
    var isPendingExit = false
    var contentType: String? = null
    var backToLiveRtcToken: String? = null
    var roomPassword: String? = null
    /**
     * Flags written by menu callbacks; the menu reads isMuteOpen, autoJoinEnabled and
     * animationPaused each time it opens, so a toggle shows up the next time the menu is shown.
     * animationPaused starts true, so the animation intercept blocks every gift and VAP animation
     * until it is cleared.
     */
    var isMuteOpen = false
    var animationPaused = true
    var autoJoinEnabled = true
    /**
     * Read from the host activity's "open_gift_popup" extra; when set, the gift panel opens once
     * the room is set up.
     */
    var isRecording = false
    var hasShownEnding = false
    /**
     * When true, onJoinChannelOrGetRoomInfo only signals a render and finishes the room, and
     * several listeners ignore events.
     */
    var isReleased = false
    var cachedUserId: String? = null
    var roomSource: String? = null
    var isRoomDestroyed = false
    var isChatPadShown = false
    var isLoaded = false
    var isStarted = false
    var isLeaving = false
    var enterFrom: String? = null
    /**
     * Starts true, so the message filter installed in the room setup matches nothing until this
     * becomes false.
     */
    var isFilterDisabled = true
    var isFirstShow = true
    /**
     * Set to the current time each time the gift panel is shown.
     */
    var lastShowTime: Long? = null
    var shareUrl: String? = null
    /**
     * Created once per fragment and reused by both the init and the re-init player paths in
     * onViewCreated, so each path wraps the same instance.
     */
    private val playerImplCallback: PartyRoomPlayerImpl.Callback by lazy { PartyRoomPlayerCallback(this) }
    /**
     * 公告编辑页返回后，更新房间标题和公告
     */
    private val bulletinLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val title = result.data?.getStringExtra("key_title")
                val bulletin = result.data?.getStringExtra("key_content")
                roomItem?.bulletin = bulletin
                LivePartyRoomPreviewManager.saveLastTitle(title)
                LivePartyRoomPreviewManager.saveLastContent(bulletin)

            }
        }
    val activityLauncher get() = bulletinLauncher
    /**
     * The first two view models are scoped to this fragment, while multiRoomViewModel is shared
     * with the host activity and any other fragment that asks for it.
     */
    val partyRoomViewModel: PartyRoomViewModel by viewModels()
    val gameStatusViewModel: GameStatusViewModel by viewModels()
    val multiRoomViewModel: MultiRoomViewModel by activityViewModels()
    /**
     * The Bundle is built only once, on first access, so the dialog carries whatever roomItem held
     * at that time.
     */
    val closeOrExitDialog by lazy {
        CloseOrExitDialog().apply {
            arguments = Bundle().apply {
                putSerializable("key_room_Info", roomItem)
            }
        }
    }
    /**
     * Scoped to this fragment; roomId is copied once on first access, so it stays null if roomItem
     * was still null then.
     */
    val gameRankViewModel by lazy {
        ViewModelProvider(this).get(GameRankViewModel::class.java).apply {
            roomId = roomItem?.channelId
        }
    }
    val luckyTicketViewModel by lazy {
        ViewModelProvider(this).get(LuckyTicketViewModel::class.java)
    }
    /**
     * 新人引导
     */
    val newUserViewModel by lazy {
        ViewModelProvider(this).get(NewUserViewModel::class.java)
    }
    /**
     * 南亚大区主播任务
     */
    val southAsiaAnchorTaskVM by lazy {
        ViewModelProvider(this).get(SouthAsiaAnchorTaskVM::class.java)
    }
    /**
     * Each observer is created once and holds this fragment, so the same instance can be added and
     * removed across registrations; re-observing the same LiveData with the same observer and owner
     * is ignored by LiveData rather than adding a duplicate.
     */
    val newUserGuildInfoLiveDataObserve by lazy<Observer<NewUserGuideInfo?>> {
        NewUserGuideObserver(this@PartyRoomFragment)
    }

    val luckyTicketLiveDataObserve by lazy<Observer<RaffleTicketsReward?>> {
        LuckyTicketObserver(this@PartyRoomFragment)
    }

    val lotteryGetRewardInfoLiveDataObserve by lazy<Observer<LotteryGetRewardInfo?>> {
        LotteryGetRewardInfoObserver(this@PartyRoomFragment)
    }

    /**
     * Both lucky bag view models are activity-scoped and shared with other screens of the same
     * activity.
     */
    val dialogLazy = lazy {
        ViewModelProvider(requireActivity()).get(LuckyBagListViewModel::class.java)
    }

    val luckyBagViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LuckyBagSendAndRecordViewModel::class.java)
    }

    /**
     * Returns true when the caller may finish the live room now, and false when a dialog or
     * overlay was shown instead. Example: an owner with fromExit=true, exitConfirmed=false and
     * enterItemFlag=false clears the leave info, shows CloseDialog and returns false.
     */
    fun preFinishLive(reason: Int, fromExit: Boolean): Boolean {
        val isOwner = roomItem?.isRoomOwner == true
        // Reasons 2 and 10 always return true. For the owner, it first records leave info with
        // status 1 if the current user is on a seat (else 2), pushes the live status and leaves
        // the channel.
        if (reason == 2 || reason == 10) {
            if (isOwner) {
                PartyRoomManager.updateLeaveInfo(LiveRoomStatusResp().apply {
                    liveRoomInfo = roomItem
                    userRoomStatusInfo = UserRoomStatusInfo().apply {
                        liveRoomInfo = roomItem
                        // The !! throws if AccountModel.userId is null at this point.
                        status = if (PartyRoomManager.isUserOnSeat(AccountModel.userId!!)) 1 else 2
                    }
                })
                PartyRoomManager.updateLiveStatus()
                // Main.immediate runs leaveChannel inline when this is already on the main thread,
                // instead of posting it for later.
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                    PartyRoomManager.leaveChannel()
                }
            }
            return true
        }

        if (endingShown && !fromExit) {
            return true
        }
        enterMessageSent = reason == 11 || reason == 1
        if (enterMessageSent) {
            return true
        }
        // With fromExit true this check never shows anything, so it can only stop non-exit calls.
        if (checkAndShowInSeat(fromExit, null)) {
            return false
        }
        if (fromExit) {
            // Leave info is cleared on every exit path before the owner and non-owner branches
            // split.
            PartyRoomManager.updateLeaveInfo(null)
            if (isOwner && !exitConfirmed) {
                if (enterItemFlag) {
                    return false
                }
                activity?.let { fragmentActivity ->
                    val dialog = CloseDialog()
                    dialog.onConfirmClick = {
                        LiveLogHelper.getInstance().log(LiveLogType.ConfirmCloseRoom)
                        if (!enterItemFlag) {
                            // Guards against duplicate closeLiveRoom calls from repeated confirm
                            // taps; nothing in this code resets it.
                            enterItemFlag = true
                            if (loadingDialog == null) {
                                // Created on first use and reused for later close attempts.
                                loadingDialog = LoadingDialog(requireContext()) {}
                            }
                            loadingDialog?.showLoading()
                            // The reply's bill is shown on the ending overlay, whose close then
                            // finishes the room.
                            LiveApiService.closeLiveRoom(roomItem?.channelId, PerformFinishCallback(this@PartyRoomFragment))
                        }
                        dialog.dismiss()
                        if (closeOrExitDialog.isDialogShowing()) {
                            closeOrExitDialog.dismiss()
                        }
                    }
                    dialog.showSafely(fragmentActivity.supportFragmentManager, "ExitDialog")
                }
                return false
            }
            // Reached by non-owners, and by owners once exitConfirmed is set: the ending overlay
            // replaces the room instead of finishing directly.
            endingShown = true
            if (endingView == null) {
                // The null check ensures the overlay is created, bound and added only once, even
                // if exit is requested again.
                endingView = PartyRoomEndingView(requireContext()).apply {
                    onClose = {
                        finishLive(0, false)
                    }
                    onFollow = {
                        ContactModel.getInstance()
                            .followUser(roomItem?.broadcasterInfo?.userId, roomItem?.channelId) { }
                    }
                    isClickable = true
                }
                endingView?.bind(roomItem, null)
                (view as? ViewGroup)?.addView(endingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                endingView?.adjustForStatusBar()
                closeDisposables.clear()
            }
            return false
        }
        // The non-exit fallback returns true only when checkAndShowExit showed nothing, that is,
        // for non-owners or when there is no activity.
        return !checkAndShowExit(null)
    }

    /**
     * Disposes any earlier announcement observer, builds the popup on the first call that has a
     * context, then refreshes the text and shows the popup unless it is already visible.
     */
    fun showAnnouncementPopup(anchorView: View) {
        announcementObserver?.dispose()
        // If the context is null and no popup exists yet, the later steps do nothing because
        // announcementPopup stays null.
        if (announcementPopup == null && context != null) {
            val binding = DataBindingUtil.inflate<PopupAnnouncementBinding>(
                LayoutInflater.from(context),
                com.mingu.live.R.layout.popup_announcement,
                null,
                false,
                null
            )
            binding.titleText.text = StringsHelper.getString("party_room_btn_announcement")
            binding.announcementText.text = getAnnouncement()
            // Lets a long announcement scroll inside the fixed 280dp-wide popup.
            binding.announcementText.movementMethod = ScrollingMovementMethod()

            announcementPopup = PopupWindow(context).apply {
                contentView = binding.root
                width = dpToPx(280).toInt()
                setBackgroundDrawable(
                    ContextCompat.getDrawable(requireContext(), com.fensara.live.R.drawable.icon_announcement_bg)
                )
                // Being outside-touchable and focusable lets a tap outside the popup or the back
                // key dismiss it.
                isOutsideTouchable = true
                isFocusable = true
            }
        }
        if (announcementPopup?.isShowing != true) {
            // Sets the text again on every opening, so changes made since the popup was built are
            // shown.
            announcementPopup?.contentView?.findViewById<TextView>(com.mingu.live.R.id.tv_announcement)?.text =
                getAnnouncement()
            // 8388693 is Gravity.BOTTOM | Gravity.END
            announcementPopup?.showAsDropDown(
                anchorView,
                0,
                dpToPx(4).toInt(),
                8388693
            )
        }
    }

    /**
     * Returns true after showing the "on seat" warning. This happens only for a non-exit call by a
     * non-owner whose userId is found in PartyRoomManager.seatList. Confirming runs onCancelClick
     * if one was given, otherwise leaves the seat and the room (InSeatCloseConfirmAction), and
     * dismisses the dialog.
     */
    fun checkAndShowInSeat(fromExit: Boolean, onCancelClick: (() -> Unit)?): Boolean {
        val isOwner = roomItem?.isRoomOwner == true
        val isOnSeat = PartyRoomManager.seatList.value.find {
            it.userInfo?.userId == AccountModel.userId
        } != null
        if (!fromExit && isOnSeat && !isOwner) {
            CloseDialog().apply {
                titleText = StringsHelper.getString("party_leave_room_on_seat_tips_title")
                contentText = StringsHelper.getString("party_leave_room_on_seat_tips")
                confirmText = StringsHelper.getString("confirm")
                cancelText = StringsHelper.getString("cancel")
                onConfirmClick = InSeatCloseConfirmAction(onCancelClick, this@PartyRoomFragment, this)
                // If showing the dialog throws, the exception is printed and swallowed, and the
                // method still returns true.
                try {
                    show(this@PartyRoomFragment.childFragmentManager, null)
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
            return true
        }
        return false
    }

    /**
     * Only the owner gets ExitDialog. It returns true whenever an activity exists, even if showing
     * the dialog threw. Non-owners, or an owner with no activity, get false.
     */
    fun checkAndShowExit(onCancelClick: (() -> Unit)?): Boolean {
        val isOwner = roomItem?.isRoomOwner == true
        if (isOwner) {
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                try {
                    ExitDialog().apply {
                        onExitListener = ExitRoomConfirmAction(onCancelClick, this@PartyRoomFragment, this)
                    }.show(fragmentActivity.supportFragmentManager, "CloseDialog")
                } catch (t: Exception) {
                    t.printStackTrace()
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Held in the companion object, so the value is shared by every fragment instance for the
         * life of the process.
         */
        @JvmField
        var firstRechargeShown = false
        val firstRechargeShowed get() = firstRechargeShown

        @JvmStatic
        fun showGameRankDialog(roomFragment: PartyRoomFragment, type: String?) {
            var dialog: PartyGameRankDialog? = roomFragment.rankDialogRef?.get()

            if (dialog == null) {

                // A tapped rank row opens that user's card.
                dialog = PartyGameRankDialog(
                    roomFragment.requireContext(),
                    roomFragment.gameRankViewModel,
                    roomFragment.roomItem?.isRoomOwner ?: false,
                    true,
                    GameRankUserClick(roomFragment)
                )

                roomFragment.rankDialogRef = SoftReference(dialog)

            }

            // For any other type, null included, the Audiences page is requested before showing.
            // For example, type "Contribution" loads "Audiences" first and then shows
            // "Contribution"; type "Audiences" skips the preload.
            if(type != "Audiences"){
                roomFragment.gameRankViewModel.apply{
                    getPageInfo("Audiences","")
                }
            }

            dialog.showTab(type ?: "Audiences", null)

        }


        @JvmStatic
        fun showUpdateTipDialog(fragment: PartyRoomFragment, message: String?) {
            if (fragment.connectConfirmDialog?.isShowing == true) return
            if (fragment.connectConfirmDialog == null) {
                fragment.connectConfirmDialog = ConnectConfirmDialog(fragment.requireContext()).apply {
                    titleText = message
                    confirmText = StringsHelper.getString("button_ok")
                    callback = { fragment.connectConfirmDialog?.dismiss() }
                }
            }
            fragment.connectConfirmDialog?.show()
            // The dialog fills its title only when first created, so a reused one gets the new
            // text here.
            fragment.connectConfirmDialog?.findViewById<TextView>(io.rong.imkit.R.id.tv_title)?.text = message
        }

        @JvmStatic
        fun showConversationPopupDialog(fragment: PartyRoomFragment, targetId: String?, title: String?) {
            // Reads the first replayed block list, so the flow must already have a replayed value.
            // A blocked target gets a toast instead of a dialog.
            if (IMDisableManager.blockListFlow.replayCache[0].contains(targetId)) {
                ToastUtils.show(StringsHelper.getString("im_prohibit_reason_block_user"))
            } else {
                val dialog = ConversationPopupDialog().apply {
                    arguments = Bundle().apply {
                        putString("targetId", targetId)
                        putString("title", title)
                    }
                    // Clears the fragment's reference only if it still points to this dialog, so
                    // dismissing an older dialog does not drop a newer one.
                    onDismissCallback = {
                        if (fragment.conversationDialog === this) {
                            fragment.conversationDialog = null
                        }
                    }
                }
                // Any open conversation dialog is dismissed, allowing state loss, before the new
                // one replaces it, so only one dialog is tracked at a time.
                fragment.conversationDialog?.dismissAllowingStateLoss()
                fragment.conversationDialog = dialog
                dialog.showSafely(fragment.childFragmentManager, null)
            }
        }

        @JvmStatic
        fun clearChatAndRefresh(fragment: PartyRoomFragment) {
            SvgPlayQueueManager.getInstance().reset()
            fragment.chatPadViewModel?.let { viewModel ->
                val adapter = viewModel.messageAdapter
                adapter.msgList.clear()
                adapter.notifyDataSetChanged()
                viewModel.chatPadLayer?.binding?.luckyResultTop?.cancelCallbacks()
                viewModel.chatPadLayer?.binding?.luckyResultMiddle?.cancelCallbacks()
                viewModel.chatPadLayer?.binding?.luckyResultBottom?.cancelCallbacks()
            }
            // Posting to the root view defers reloading the room's latest messages until after the
            // current main-thread work, including the adapter refresh above.
            fragment.binding.root.post {
                fragment.roomItem?.channelId?.let { fragment.partyRoomViewModel.fetchChatMessageLatest(it) }
            }
        }
    }

    fun showUpdateTipDialog(message: String?) = showUpdateTipDialog(this, message)

    fun showConversationPopupDialog(targetId: String?, title: String?) = showConversationPopupDialog(this, targetId, title)

    fun showGameRankDialog(type: String?) = showGameRankDialog(this, type)

    fun clearChatAndRefresh() = clearChatAndRefresh(this)
    // endregion

    // region from PartyRoomFragment.2.kt
    fun leaveRoom() {
        if (isExited) return
        // Keep the room running in the minimized player when allowed, otherwise tear it down
        if (LiveStrategyModel.isMinimizeEnabled && !endingShown && enterMessageSent) {
            val liveRoomInfo = LiveRoomStatusResp().apply {
                setLiveRoomInfo(roomItem)
            }
            // The response passed here holds only the room info, without the user status.
            PartyRoomManager.minimizePlayer(liveRoomInfo)
            val liveRoomStatusInfo = UserRoomStatusInfo().apply {
                setLiveRoomInfo(roomItem)
                // Status 1 means the current user sits on a seat, and 2 means they do not;
                // userId!! throws if there is no user id.
                setStatus(if (PartyRoomManager
                        .isUserOnSeat(AccountModel.userId!!)
                ) 1 else 2)
            }
            val roomStatusResp = LiveRoomStatusResp().apply {
                // The room info goes into the leave response only for the room owner; otherwise it
                // holds the user status alone.
                if (liveRoomInfo.getLiveRoomInfo()?.isRoomOwner == true)
                    setLiveRoomInfo(roomItem)

                setUserRoomStatusInfo(liveRoomStatusInfo)
            }
            PartyRoomManager.updateLeaveInfo(roomStatusResp)
            PartyRoomManager.updateLiveStatus()
        } else {
            // Teardown clears the current room, its data and its extra on the shared
            // LiveRoomManager, so nothing of this room stays current.
            PartyRoomManager.destroyPlayer()
            val manager = LiveRoomManager.instance
            manager.roomInfo = null
            manager.setChannelId(null)
        }
        // Runs on both branches, before the exit flag is set.
        SvgPlayQueueManager.getInstance().reset()
        isExited = true
        AccountModel.updateAccountInfo(false, null)
    }

    @SuppressLint("CheckResult")
    fun onUserClick(musicOwnerId: String?, id: Int, music: LiveRoomMsgLinkDataUser?) {
        // Only id 3 logs the anchor popup event; every id still opens the popup.
        if (id == 3) {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorPop)
        }
        val dialog = UserInfoPopupDialog(
            requireContext(),
            null,
            music
        ).apply {
            channelIdValue = roomItem?.channelId
        }
        dialog.onMessageClick = {
            // Throws if the clicked user has no id or no nickname.
            showConversationPopupDialog(it.userId!!, it.nickname!!)
        }
        dialog.onGiftClick = GiftPanelCallback(this)


        dialog.show()
    }

    /**
     * Built as an extension on PartySeatInfo, so this seat info is handed to the dialog, and each
     * callback gets a seat whose zero-based sequence becomes a one-based seat number.
     */
    fun PartySeatInfo.createPartySeatOperationDialog(): PartySeatOperationDialog {

        val seatDialog = PartySeatOperationDialog(requireContext(), this)
        seatDialog.onLockListener = {
            LiveLogHelper.getInstance()
                .log(LiveLogType.LockMicseatBtnClick, PartyOperateSeatEventData("", it.sequence + 1))
            lifecycleScope.launch {
                // Locks a free seat or unlocks a locked one; a failed call shows the server message.
                PartySeatLockToggle(it, seatDialog).toggleLock()
            }
        }
        seatDialog.onMoveListener = {
            requireActivity().withActivityCheck {
                // Moves the current user onto the tapped seat.
                PartySeatJoinAction(this@PartyRoomFragment, it, seatDialog).invoke()
            }
        }
        seatDialog.onLeaveListener = {
            lifecycleScope.launch {
                runCatching { PartyRoomManager.leavePartySeat() }
                    .onSuccess { if (!it.isResponseOk()) ToastUtils.showMessage(it.msg ?: "") }
                    .onFailure { ToastUtils.show(StringsHelper.getString("error")) }
            }
        }
        seatDialog.onMicroListener = {
            LiveLogHelper.getInstance()
                .log(LiveLogType.MicseatMicControl, PartyOperateSeatEventData("", it.sequence + 1))
            lifecycleScope.launch {
                // Mutes an open seat or unmutes a muted one.
                PartySeatMuteAction(it, seatDialog)()
            }
        }
        return seatDialog
    }

    // endregion

    // region from PartyRoomFragment.3.kt
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The nullable cast means a missing "roomInfo" argument gives null instead of throwing,
        // while a value of another type would still throw ClassCastException.
        setCurrentRoomInfo(arguments?.getSerializable("roomInfo") as SearchLiveRoomItem?)
        contentType = arguments?.getString("contentType")
        backToLiveRtcToken = arguments?.getString("rtcTokenBackToLive")
        roomPassword = arguments?.getString("password")
        LogUtil.getInstance().e("PartyRoomFragment", roomInfo.toString())
        // Density is adapted before inflation so the inflated layout is measured with the
        // converted values.
        AutoSizeCompat.autoConvertDensityOfGlobal(inflater.context.resources)
        binding = FragmentPartyRoomBinding.inflate(inflater, container, false)
        // Read from the hosting activity's intent, not the fragment arguments; absent extra means
        // false.
        isRecording = requireActivity().intent.getBooleanExtra("open_gift_popup", false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // When the strategy delays virtual gifts, no popup is attempted on resume at all.
        if (StrategyManager.getInstance().getStrategy().virtualGiftShowDelay) return
        
        // Defaults to true, so the very first resume ever takes the new-user branch.
        val showFlag = SharedPreferenceUtil.getBoolean(NewUserViewModel.getNewUserKey(), true)
        
        if (showFlag) {
            // Written false before the request is made, so later resumes skip this branch even if
            // loading fails.
            SharedPreferenceUtil.putBoolean(NewUserViewModel.getNewUserKey(), false)
            newUserViewModel.newUserGuideInfo.observe(this, newUserGuildInfoLiveDataObserve)
            newUserViewModel.fetchNewUserGuildInfo()
            return
        }
        
        // A true result from the lucky ticket claims this resume and the discount flow is not
        // started.
        if (tryShowLuckyTicket(false)) return
        tryOpenLuckyDiscountDialog(false)
    }

    override fun onDestroyView() {
        giftPanelDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
            giftPanelDialog = null
        }
        chatPadViewModel?.let { viewModel ->
            viewModel.chatPadLayer?.let { chatPadView ->
                chatPadView.binding.luckyResultTop.cancelCallbacks()
                chatPadView.binding.luckyResultMiddle.cancelCallbacks()
                chatPadView.binding.luckyResultBottom.cancelCallbacks()
                chatPadView.binding.rvChatPad.adapter = null
            }
            viewModel.luckyGiftSubscription?.dispose()
            viewModel.chatMessageSubscription?.dispose()
            viewModel.gameLuckyTipSubscription?.dispose()
            viewModel.comboSubscription?.dispose()
            viewModel.luckyGiftRelaySubscription?.dispose()
            viewModel.floatMessageSubscription?.dispose()
            viewModel.floatMessageV2Subscription?.dispose()
            viewModel.drawPrizeSubscription?.dispose()
            viewModel.giftPanelSubscription?.dispose()
            viewModel.giftAnimationSubscription?.dispose()
            // clear() disposes the contents but leaves the container usable, unlike dispose(),
            // which would reject later additions.
            viewModel.disposables.clear()
            viewModel.onAdapterAction = null
        }
        super.onDestroyView()
        // Session subscriptions are cleared after the base class has torn down the view.
        sessionDisposables.clear()
        compositeDisposable.clear()
        conversationDialog?.dismiss()
        conversationDialog = null
        loadingDialog?.dismissLoading()
        loadingDialog = null
        leaveRoom()
        // Cancelling lifecycleScope's children here stops coroutines launched from it as soon as
        // the view goes, instead of waiting for the fragment itself to be destroyed.
        lifecycleScope.coroutineContext.cancelChildren()
    }

    
    /**
     * Returns false only once the discount has been rewarded (prefKey true); otherwise returns
     * true even while data is still loading. Example: a resume calls with false and starts
     * loading; a later call with true, once discountInfo is set, shows the dialog directly.
     */
    fun tryOpenLuckyDiscountDialog(showDialog: Boolean): Boolean {

        if (SharedPreferenceUtil.getBoolean(LuckyDiscountViewModel.getUsedDiscountKey(), false)) return false
        
        // Created once and scoped to the activity, so the instance outlives this fragment's view
        // and carries the callback set below.
        if (!::luckyDiscountViewModel.isInitialized) {
            val newViewModel = ViewModelProvider(requireActivity())[LuckyDiscountViewModel::class.java]
            newViewModel.liveRoomItem = roomInfo
            // resultCode 0 is handled as a successful send, 1 as needing a recharge, and anything
            // else falls to the failure toast.
            newViewModel.rewardListener = { result ->
                if (result != null && result.resultCode == 0) {
                    val userId = AccountModel.instance.getUserId().orEmpty()
                    val price = result.price
                    LiveLogHelper.getInstance().report(
                        LiveLogType.Pop1PercentSendtrue,
                        NewUserGiftEventData(userId, result.rewardCode.toString(), price.toString()))
                    
                    patternViewModel?.setNewUser(0, true) {}
                    // Set only after a successful send, so every later call returns false at once.
                    SharedPreferenceUtil.putBoolean(LuckyDiscountViewModel.getUsedDiscountKey(), true)
                    
                    // A fresh UUID combo id with display and send counts of 1 makes the relay
                    // treat this as a new single-gift combo.
                    val giftCombo = ComboEvent().apply {
                        setComboId(randomUUIDString)
                        setGiftBean(result.searchLiveGiftResp)
                        setLastComboTime(System.currentTimeMillis())
                        setCurNeedDisplayNum(1)
                        setCurNeedSendNum(1)
                    }
                    UserGiftBean().apply {
                        setSenderName(AccountModel.instance.getNickname())
                        setSenderUrl(AccountModel.instance.getAvatarUrl())
                        setSenderId(AccountModel.instance.getUserId())
                    }
                    LiveRoomSocketEventCenter.comboEventRelay.accept(giftCombo)
                } else if (result != null && result.resultCode == 1) {
                    val userId = AccountModel.instance.getUserId().orEmpty()
                    val price = result.price
                    LiveLogHelper.getInstance().report(
                        LiveLogType.Pop1PercentSendfail,
                        NewUserGiftEventData(userId, result.rewardCode.toString(), price.toString()))
                    RechargeDialogHolder.show(requireActivity(), false, "", true, "new_user")
                } else {
                    // Shows the generic send-failure toast
                    ToastUtils.show(StringsHelper.getString("fail_to_send"))
                }
            }
            luckyDiscountViewModel = newViewModel
        }
        
        val viewModel = luckyDiscountViewModel
        
        // A null value means the info was never loaded, so the load carries the showDialog wish
        // with it.
        if (viewModel.rewardInfoLiveData.value == null) {
            luckyDiscountViewModel.rewardInfoLiveData.observe(this, lotteryGetRewardInfoLiveDataObserve)
            luckyDiscountViewModel.fetchLotteryGetRewardInfo(showDialog)
        } else if (showDialog) {
            LuckyDiscountDialog()
                .show(childFragmentManager, "LuckyDiscountDialog")
        }
        
        return true
    }

    /**
     * The three dialog callbacks all end in finishLive, differing only in the arguments passed.
     */
    fun onCloseBtnClick() {
        LiveLogHelper.getInstance().reportClick(LiveLogType.CloseRoomBtnClick)
        closeOrExitDialog.apply {
            closeCallback = {
                LiveLogHelper.getInstance().reportClick(LiveLogType.TopCloseRoomBtnClick)
                finishLive(0, true)
            }
            exitCallback = {
                LiveLogHelper.getInstance().reportClick(LiveLogType.ExitRoomBtnClick)
                finishLive(0, false)
            }
            minimizeCallback = {
                finishLive(11, false)
            }
            // The dialog's disposable is kept in closeDisposables so it can be disposed along with
            // the others.
            closeDisposables.add(this.toDisposable())
            val transaction = this@PartyRoomFragment.childFragmentManager.beginTransaction()
            transaction.remove(closeOrExitDialog)
            show(transaction, "close_or_exit")
        }
    }

    fun showAnchorTaskDialog() {
        // Area lock is checked first, so a locked area gets the generic dialog even in the South
        // Asia region.
        if (AreaLockedManager.isAreaLocked()) {
            AnchorTaskDialog().show(childFragmentManager, null)
        } else if (!AreaLockedManager.isMidEastFeature()) {
            // The loaded flag is reset before each fetch so the task is requested afresh whether
            // the dialog is reused or rebuilt.
            southAsiaAnchorTaskVM.loaded = false
            southAsiaAnchorTaskVM.getGameTask()
            val dialog = anchorTaskDialogRef?.get()
            // A dialog still held by the soft reference is shown again instead of creating
            // another.
            if (dialog != null) {
                dialog.show()
                return
            }
            SouthAsiaAnchorTaskDialog(
                requireContext(),
                southAsiaAnchorTaskVM, SouthAsiaTaskAction(this@PartyRoomFragment)).apply {
                show()
                anchorTaskDialogRef = SoftReference(this)
            }
        } else {
            AnchorTaskDialog().show(childFragmentManager, null)
        }
    }

    // endregion

    // region from PartyRoomFragment.4.kt

    /**
     * Requires roomItem to be non-null: it is dereferenced with !! when the pattern model is built
     * and when room info is requested. binding is a lateinit and must already hold the inflated
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the room's channel and broadcaster ids into the LiveRoomManager singleton,
        // replacing whatever an earlier room left there.
        val manager = LiveRoomManager.instance
        manager.setChannelId(roomItem?.channelId)
        manager.roomInfo = roomItem
        val broadcasterId =
            roomItem?.broadcasterInfo?.userId
        broadcasterId?.let {
            ContactModel.instance.fetchUserInfo(requireContext(), it, false, null)
        }
        binding.afterCleanCloseButton.setDebouncedClick {
            onCloseBtnClick()
        }

        val statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        setHeaderInfo(roomItem?.bgImg, roomItem?.bgFormat, roomItem?.bgEffectFile)

        binding.partyContainerView.apply {
            // Seat tap routing. Example: a regular user tapping an unlocked empty seat fails
            // hasManagePermission, so the tap goes through the login check to
            // onClickPartySeatDelayed. An admin who already sits somewhere and taps the same seat
            // passes both tests and falls through to the seat operation dialog.
            onItemClick = onItemClick@{ info ->
                val isEmptySeat = info.userInfo == null
                // Owners, admins and super managers may operate on any seat
                val hasManagePermission = roomItem?.isRoomOwner == true ||
                        roomItem?.isRoomAdmin == true ||
                        LiveUserExtraInfoModel.userExtraInfo?.userTagList?.any { it.isSuperManager() } == true
                // mySeat is the current user's own seat. findSeatIndex returns -1 when the user is
                // not seated, and takeIf turns that into null.
                val locked = info.locked
                val myId = AccountModel.instance.userId
                val mySeat = myId?.let { id ->
                    PartyRoomManager.findSeatIndex(id).takeIf { it != -1 }
                        ?.let { idx -> PartyRoomManager.seatList.value[idx] }
                }
                if (isEmptySeat) {
                    // A locked empty seat only shows a toast to users without rights; managers
                    // fall through to the operation dialog.
                    if (locked) {
                        if (!hasManagePermission) {
                            ToastUtils.show(StringsHelper.getString("party_seat_tips_is_lock"))
                            return@onItemClick
                        }
                    } else if (!hasManagePermission || mySeat?.let { !(it.isJoining || it.showGuide) } == null) {
                        requireActivity().checkLogin {
                            PartySeatClickAction(this@PartyRoomFragment, info, mySeat).invoke()
                        }
                        return@onItemClick
                    }
                } else {
                    // An occupied seat was tapped: the tap is always logged first, then a popup or
                    // the operation dialog follows.
                    LiveLogHelper.instance.report(
                        LiveLogType.ClickPartyUpMic,
                        FromUserIdEventData(
                            AccountModel.instance.userId.toString(),
                            roomItem?.broadcasterInfo?.userId,
                            type = "3"
                        )
                    )
                    // When shouldShowMysteryMan is false, everyone gets the user info popup and
                    // the handler returns. When it is true, only users with manage rights go on to
                    // the operation dialog, and the rest see nothing.
                    if (!shouldShowMysteryMan(
                            info.userInfo?.userId,
                            info.userInfo?.mysteryManSetting,
                            0
                        )
                    ) {
                        // info.userInfo was checked non-null by isEmptySeat, so the !! assertion
                        // here sees the same value.
                        UserInfoPopupDialog(
                            requireContext(),
                            null,
                            LiveRoomMsgLinkDataUser(info.userInfo!!)
                        ).apply {
                            channelIdValue = roomItem?.channelId
                            // The card's gift opens the gift panel for the seated user.
                            onGiftClick = GiftIconClickAction(this@PartyRoomFragment)
                        }.show()
                        return@onItemClick
                    }
                    if (!hasManagePermission) {
                        return@onItemClick
                    }
                }
                // Reached only by managers: on a locked empty seat, on an unlocked empty seat
                // while already seated, or on an occupied seat when shouldShowMysteryMan returned
                // true.
                info.createPartySeatOperationDialog().show()
            }
            // A long press on an occupied seat inserts a mention of that user into the pattern
            // input; empty seats are ignored.
            onItemLongClick = { info ->
                info.userInfo?.let { userInfo ->
                    patternViewModel?.insertAtUser(
                        LiveRoomMsgLinkDataUser(
                            userInfo
                        )
                    )
                }
            }
            // The seat grid is pushed below the header by dpToPx(108) plus the status bar height,
            // then truncated to Int. Example: 324.0 plus 72 gives a top margin of 396.
            // layoutParams is assigned back so the change takes effect.
            val topMargin = dpToPx(108) + statusBarHeight
            val params = layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = topMargin.toInt()
                layoutParams = params
            }
        }

        // The game id comes from the host activity's intent extra "game_id" and is null when the
        // extra is absent.
        val model = PartyRoomPatternViewModel(
            roomItem!!,
            requireActivity(),
            requireActivity().intent.getStringExtra("game_id")
        ).apply {
            onSeatClick = { info ->
                info.createPartySeatOperationDialog().show()
            }
            onMicClick = {
                LiveLogHelper.instance.report(LiveLogType.LiveClickGift, BaseEventData())
                LiveLogHelper.instance.report(
                    LiveLogType.LiveGiftPop,
                    LiveGiftPopLog("click_gift_icon")
                )
                LiveLogHelper.instance.report(
                    LiveLogType.ClickGift,
                    FromUserIdEventData(
                        AccountModel.instance.userId.toString(),
                        roomItem?.broadcasterInfo?.userId.toString()
                    )
                )
                showGiftPanel(0, "click_gift_icon", null)
            }
            // Builds a new menu each time it opens, passing the current flag values as arguments.
            // The three switch callbacks invert the matching fragment field, and each entry of
            // the menu is handled by its action.
            onSettingsClick = {
                LiveLogHelper.instance.reportEvent(LiveLogType.MenuClick)
                val menuDialog = PartyMenuDialog()
                menuDialog.arguments = Bundle().apply {
                    putSerializable("roomInfo", roomItem)
                    putBoolean("key_is_mute_open", isMuteOpen)
                    putBoolean("key_is_winning_message_open", autoJoinEnabled)
                    putBoolean("key_is_gift_effect_open", animationPaused)
                }
                menuDialog.muteStateProvider = PartyRoomFragmentSoundToggle(this@PartyRoomFragment, menuDialog)
                menuDialog.winningMessageToggle = AutoJoinToggleAction(this@PartyRoomFragment)
                menuDialog.giftEffectToggle = AnimationPauseToggleAction(this@PartyRoomFragment)
                menuDialog.onTaskClick = ShowAnchorTaskAction(this@PartyRoomFragment)
                menuDialog.onMusicClick = GameGuideOrMusicAction(this@PartyRoomFragment, menuDialog)
                menuDialog.onInviteClick = OpenInviteDialogAction(menuDialog)
                menuDialog.onAristocratClick = OpenShoppingPageAction(menuDialog)
                menuDialog.onClearScreenClick = ClearChatAction(this@PartyRoomFragment)
                menuDialog.onViolationClick = OpenPatrolDialogAction(this@PartyRoomFragment)
                menuDialog.onSuperWinnerClick = OpenTurntableGameAction(this@PartyRoomFragment)
                menuDialog.onLudoClick = OpenLudoGameAction(this@PartyRoomFragment)
                menuDialog.onLuckyBagClick = OpenLuckyBagDialogAction(menuDialog, this@PartyRoomFragment)
                menuDialog.onMonsterCrushClick = OpenMonsterCrushGameAction(this@PartyRoomFragment)
                menuDialog.onRoomManagementClick = OpenAdminMenuAction(menuDialog, this@PartyRoomFragment)
                menuDialog.onCopyLinkClick = PartyRoomFragmentShareLink(this@PartyRoomFragment, menuDialog)
                menuDialog.onUserTaskCallback = SelectGameCallback(this@PartyRoomFragment)
                menuDialog.onUserTaskDismiss = OpenUserTaskGiftPanelAction(this@PartyRoomFragment)
                closeDisposables.add(menuDialog.toDisposable())
                menuDialog.show(childFragmentManager, null)
            }
            // The audience rank dialog opens only when the room has both a channel id and
            // broadcaster info; the click is logged either way.
            onLiveEnd = {
                LiveLogHelper.instance.reportEvent(LiveLogType.LiveClickAudiences)
                if (roomItem?.channelId != null && roomItem?.broadcasterInfo != null) {
                    LiveLogHelper.instance.reportEvent(LiveLogType.LiveAudiencesPop)
                    showGameRankDialog("Audiences")
                }
            }
            // The explicit this@PartyRoomFragment is needed because inside apply an unqualified
            // onUserClick resolves to the model's own callback property.
            onUserClick = { s, i, user ->
                this@PartyRoomFragment.onUserClick(s, i, user)
            }
            onAuditorListChanged = PartyRoomFragmentUpdateUserRank(this@PartyRoomFragment)
            userRankProvider = PartyRoomFragmentUserRankNo(this@PartyRoomFragment)
            // The game dialog gets the channel and broadcaster ids as arguments and is registered
            // in closeDisposables so it is dismissed along with the others.
            onRoomIdle = {
                LiveLogHelper.instance.report(
                    LiveLogType.ClickGame,
                    FromUserIdEventData(
                        AccountModel.instance.userId.toString(),
                        roomItem?.broadcasterInfo?.userId.toString()
                    )
                )
                val fragment = PartyRoomJoyGameDialog()
                fragment.arguments = Bundle().apply {
                    putString("channelId", roomItem?.channelId)
                    putString("roomUserId", roomItem?.broadcasterInfo?.userId)
                }
                closeDisposables.add(fragment.toDisposable())
                fragment.show(childFragmentManager, "GameDialog")
            }
            // The web view is shown only if GameWebViewManager returns one for this context.
            onGameInfoChanged = {
                LiveLogHelper.instance.reportEvent(LiveLogType.LiveClickGame)
                GameWebViewManager.getOrCreateDialog(requireContext())?.show()

            }
            // Acts only when the current user is on a seat. A null audio state counts as open, so
            // micClosed is false. Example: audio open gives micClosed false, logs 0 and calls
            // toggleMuted(seat, true). If audio is closed and the seat is muted, only a toast
            // appears and no toggle happens.
            onHostClick = {
                val mySeat =
                    PartyRoomManager.seatList.value.firstOrNull { it.userInfo?.userId == AccountModel.instance.userId }
                if (mySeat != null) {
                    val micClosed = mySeat.audio?.open == false
                    LiveLogHelper.instance.report(LiveLogType.MicControl, BtnStatusEventData(if (micClosed) 1 else 0))
                    if (micClosed && mySeat.mute) {
                        ToastUtils.show(StringsHelper.getString("popup_userinfo_party_seat_open_micro_toast_mute"))
                    } else {
                        lifecycleScope.launch {
                            PartyRoomManager.toggleMuted(mySeat, !micClosed)
                        }
                    }
                }
            }

            // Requires the current user to be seated: find?.userInfo!! throws when no seat holds
            // the user. Unlike the seat-tap popup, no dismiss callback is set here.
            onMicrophoneToggle = {
                val find =
                    PartyRoomManager.seatList.value.firstOrNull { it.userInfo?.userId == AccountModel.instance.userId }
                UserInfoPopupDialog(
                    requireContext(),
                    null,
                    LiveRoomMsgLinkDataUser(find?.userInfo!!)
                ).apply {
                    channelIdValue = roomItem?.channelId
                }.show()
            }
            // Only logging happens here; empty or null text produces no report.
            onSendText = { text ->
                if (!text.isNullOrEmpty()) {
                    LiveLogHelper.instance.report(LiveLogType.LiveClickSendMsg, MsgEventLog(text))
                    LiveLogHelper.instance.report(
                        LiveLogType.ClickPartyImSend,
                        FromUserIdEventData(
                            AccountModel.instance.userId.toString(),
                            roomItem?.broadcasterInfo?.userId.toString(),
                            text
                        )
                    )
                }
            }
            onTopEntryClick = { type ->
                showGameRankDialog(type)
            }
            onTaskClick = {
                showAnchorTaskDialog()
            }
            onInviteClick = {
                InviteDialog().show(childFragmentManager, "InviteDialog")
            }
            // The type and text go unchanged to the view model's barrage sender.
            inputSubmitCallback = { type, text ->
                partyRoomViewModel.sendBarrageMessage(type ?: 0, roomItem?.channelId ?: "", text ?: "")
            }
            onOpenBarrage = {
                partyRoomViewModel.getBarrageItemInfo()
            }
        }
        patternViewModel = model
        model.channelId = roomItem?.channelId

        // The collector watches the shared seat list and reduces it to whether the current user is
        // seated. distinctUntilChanged means updateSeatState runs only when that changes. Example:
        // seats going from [me, B] to [me, C] stay true, so no call is made.
        val patternLayout = PartyRoomPatternView(requireContext())
        lifecycleScope.launch {
            flow { emitAll(PartyRoomManager.seatList) }
                .map { seats -> seats.any { it.userInfo?.userId == AccountModel.instance.userId } }
                .distinctUntilChanged()
                .collectLatest { isOnSeat ->
                    patternLayout.binding.inputToolBar.showMicro = isOnSeat
                    patternLayout.binding.inputToolBar.showExpression = isOnSeat
                }
        }
        patternView = patternLayout
        patternLayout.clipChildren = false
        binding.patternContainer.setPadding(0, statusBarHeight, 0, 0)
        // MATCH_PARENT for width and height makes the pattern view fill the container below the
        // status bar padding.
        binding.patternContainer.addView(patternView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        patternView?.let {
            // Keyboard show and hide events from the pattern view's window are sent to the view's
            // own keyboardListener.
            KeyboardHelper(it.context, it).layoutListener = KeyboardHelper.KeyboardLayoutListener { isShowing, _ ->
                it.binding.inputToolBar.keyboardActive = isShowing
            }
            it.onClickAnnouncement = { anchor ->
                showAnnouncementPopup(anchor)
            }
        }
        // The view is handed to the model only after both exist, since the model was built before
        // the view.
        patternViewModel?.let { patternModel ->
            patternView?.let {
                patternModel.patternView = it
                it.model = patternModel
                it.binding.charmButton.setOnClickListener(PatternTopGifterClick(patternModel))
                it.binding.flowButton.setOnClickListener(PatternGameKingClick(patternModel))
                it.binding.composeViewSecond.setContent { PatternLuckyBagContent(patternModel).Content() }
                it.binding.cvGame.setContent { PatternGameMinimizeContent(patternModel).Content() }
                lifecycleScope.launch { PatternGameVisibilityCollector(it).collect() }
            }
        }

        // Barrage item info is fetched on every view creation. The re-init path further down
        // compares its channelId with the stored game guide channel.
        partyRoomViewModel.getBarrageItemInfo()
        // Room events from the chat pad model are routed here. Several of them forward to fragment
        // actions: reset opens the "/user/vip" route, back press opens the broadcaster chat, and
        // room-closed shows the gift panel.
        val delegate = object : SimpleLiveRoomDelegate() {
            override fun onRoomReset() {
                ARouter.getInstance().build("/user/vip").navigation()
            }

            override fun onBackPressed() {
                openBroadcasterChat()
            }

            override fun onUserJoined(user: LiveRoomMsgLinkDataUser?) {
                patternViewModel?.insertAtUser(user)
            }

            override fun onRoomClosed() {
                LiveLogHelper.instance.report(LiveLogType.LiveClickGift, BaseEventData())
                LiveLogHelper.instance.report(
                    LiveLogType.LiveGiftPop,
                    LiveGiftPopLog("click_gift_icon")
                )
                showGiftPanel(0, "click_gift_icon", null)
            }


            override fun onUserMessageSent(uUserId: String?, type: Int, userMsgLinkData: LiveRoomMsgLinkDataUser?) {
                this@PartyRoomFragment.onUserClick(uUserId, type, userMsgLinkData)
            }

            // Newly added messages and loaded messages feed two different lists of the new-message
            // hint view.
            override fun onChatMessagesAdded(messageWraps: List<LiveRoomChatMessageWrap>) {
                this@PartyRoomFragment.binding.chatPad.binding.atHintText
                    .newMessageList = messageWraps.map { it.message }
            }

            override fun onChatMessagesLoaded(messageWraps: List<LiveRoomChatMessageWrap>) {
                this@PartyRoomFragment.binding.chatPad.binding.atHintText
                    .atMessageList = messageWraps.map { it.message }
            }
        }

        // The chat pad model is wired to the chat pad layer and the global notice view before its
        // visibility is refreshed. barrageTime is stamped with the current time at setup.
        val chatPadModel = PartyRoomChatPadViewModel(delegate, requireActivity())
        chatPadViewModel = chatPadModel
        chatPadModel.chatPadLayer = binding.chatPad
        binding.chatPad.binding.rvChatPad.adapter = chatPadModel.messageAdapter
        chatPadViewModel?.globalNoticeView = binding.luckyLayout
        chatPadViewModel?.onAdapterAction = {
            showGiftPanel(1, "click_chatpad_lucky_win", null)
        }
        chatPadViewModel?.onAdapterPositionChanged = { }
        // Tapping the hint jumps to the first message that mentions the user, or to the newest one.
        binding.chatPad.binding.atHintText.let { view ->
            view.setDebouncedClick(ChatHintClickAction(view, this))
            view.text = StringsHelper.getString("chatpad_at_message_hint")
        }
        binding.composeBackground.setContent {
            PartyBg(
                bgImageState.value,
                bgFormatState.value,
                bannerState.value
            )
        }
        // The chat model gets the current room, and the notice view gets its channel id only when
        // roomItem is present.
        chatPadViewModel?.let { chatModel ->
            chatModel.currentRoomItem = roomItem
            roomItem?.let {
                chatModel.globalNoticeView?.channelId = it.channelId
            }
        }
        // A player left running for a different channel is destroyed first, so it is never
        // re-bound to this room.
        if (PartyRoomManager.channelId != roomItem?.channelId) {
            PartyRoomManager.destroyPlayer()
        }
        // Both branches keep the SafePartyRoomPlayerCallback in playerCallback and hand the
        // manager only a WeakPartyRoomPlayerCallback around it. The branch decides whether the
        // player is created fresh or re-bound. Only re-binding turns the game guide on, and only
        // when the stored "game_guide_channel" equals the current barrage items' channelId.
        if (!PartyRoomManager.playerActive) {
            val callback = SafePartyRoomPlayerCallback(playerImplCallback)
            playerCallback = callback
            PartyRoomManager.initPlayer(WeakPartyRoomPlayerCallback(callback), contentType)
        } else {
            val callback = SafePartyRoomPlayerCallback(playerImplCallback)
            playerCallback = callback
            PartyRoomManager.reInitPlayer(WeakPartyRoomPlayerCallback(callback), contentType)
            val guideChannel = SharedPreferenceUtil.getString("game_guide_channel", "")
            partyRoomViewModel.setGameGuideEnabled(guideChannel == partyRoomViewModel.currentRoom.value?.channelId)
        }

        // If the channel is not joined yet, a cached user id allows a direct join; this needs
        // non-null channelId and streamChannelId or the !! throws. Without a cached id an RTC
        // token is requested, sending the password only when the room says one is needed.
        if (!PartyRoomManager.joined) {
            if (cachedUserId != null) {
                PartyRoomManager.joinChannel(roomItem?.channelId!!, roomItem?.streamChannelId!!, cachedUserId!!)
            } else {
                val existPwd = roomItem?.passwordInfo?.needPassword == true
                requestRtcToken(roomItem, if (existPwd) roomPassword else null)
            }
        }
        // The reply is ignored once the activity is destroyed or finishing. On success the room
        // info is stored and isPendingExit is set. If an app update is flagged with type
        // "kick_out", a block message goes to EventCenter and an exit event is emitted; any other
        // update type shows its tips, or an empty tip. Without an update flag, a room with status
        // 0 sets exitConfirmed before re-joining or refreshing room info. On failure, a toast is
        // shown and the code and message are logged.
        LiveApiService.sendRoomMessage(roomItem?.channelId!!, "", object : Callback<BaseResponse<SearchLiveRoomItem>>() {
            override fun onSuccess(response: BaseResponse<SearchLiveRoomItem>?) {
                if (activity?.isDestroyed != true && activity?.isFinishing != true) {
                    if (response.isSuccess()) {
                        setCurrentRoomInfo(response?.data)
                        isPendingExit = true
                        if (response?.data?.appUpdate?.update == true) {
                            if ("kick_out" == response.data?.appUpdate?.type) {
                                EventCenter.partyRoomBlockRelay.accept(PartyRoomBlockMsg().apply {
                                    messageType = 137
                                    operator = response.data?.appUpdate?.extraData?.operator
                                    operationReason =
                                        response.data?.appUpdate?.extraData?.operationReason
                                    channelId = roomItem?.channelId
                                })
                                lifecycleScope.launch {
                                    eventExit.emit(Unit)
                                }
                            } else {
                                showUpdateTipDialog(response.data?.appUpdate?.tips ?: "")
                            }
                        } else {
                            if (roomItem?.status == 0) {
                                isRoomJoined = true
                            }
                            onJoinChannelOrGetRoomInfo()
                        }
                    } else {
                        ToastUtils.show(StringsHelper.getString("error"))
                        LiveLogHelper.instance.report(
                            LiveLogType.CommonMsg,
                            MsgEventLog("room info error ${response?.code},${response?.msg}")
                        )
                    }
                }
            }
        })
        // Four notice views are added to the notice container. The general, party game and big
        // gift notices jump to the room they announce, while the draw prize notice opens the lucky
        // spin. Each marquee factory is given the marquee it fills.
        val noticeView = NoticeItemView(requireContext())
        noticeView.setOnClickListener {
            noticeView.channelId?.takeIf { it.isNotEmpty() }?.let { jumpToLiveRoom(it, "float") }
        }
        val noticeMarquee = noticeView.binding.giftTipScroll
        noticeMarquee.mMarqueeFactory = TopPendantMarqueeFactory(noticeMarquee)
        binding.luckyLayout.addNoticeView(noticeView)
        val drawPrizeNoticeItemView = DrawPrizeNoticeItemView(requireContext())
        drawPrizeNoticeItemView.setOnClickListener(PartyRoomClickListener(this, 0))
        val drawPrizeMarquee = drawPrizeNoticeItemView.binding.giftTipScroll
        drawPrizeMarquee.mMarqueeFactory = DrawPrizeMarqueeFactory(drawPrizeMarquee)
        binding.luckyLayout.addNoticeView(drawPrizeNoticeItemView)
        val partyGameNoticeItemView = PartyGameNoticeItemView(requireContext(), null, 0)
        partyGameNoticeItemView.clickListener = PartyGameFloatClickAction(partyGameNoticeItemView, this)
        binding.luckyLayout.addNoticeView(partyGameNoticeItemView)
        val bigGiftNoticeItemView = BigGiftNoticeItemView(requireContext(), null, 0)
        bigGiftNoticeItemView.clickListener = BigGiftFloatClickAction(bigGiftNoticeItemView, this)
        binding.luckyLayout.addNoticeView(bigGiftNoticeItemView)

        // This check runs right away on the room passed in, without waiting for the room-info
        // reply. The reply handler can also reach onJoinChannelOrGetRoomInfo when the status is 0.
        if (roomItem?.isRtmpRoom != true && roomItem?.status == 0) {
            isRoomJoined = true
            onJoinChannelOrGetRoomInfo()
        }
        // The observer is bound to the activity's lifecycle rather than the fragment view, and
        // copies every game status into the PartyRoomManager singleton.
        gameStatusViewModel.gameStatusLiveData.observe(requireActivity()) { status ->
            PartyRoomManager.gameStatus = status
        }
    }

    /**
     * Mirrors visibility within the parent into PartyRoomManager.isVisible. When visible,
     * FLAG_SECURE is cleared, so the window can again be captured in screenshots and shown on
     * non-secure displays.
     */
    override fun onVisibleToUserChanged(visibleInParent: Boolean, visibleInHost: Boolean) {
        super.onVisibleToUserChanged(visibleInParent, visibleInHost)
        PartyRoomManager.isVisible = visibleInParent
        if (visibleInParent) {
            val window = activity?.window
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Returns false as soon as the stored flag under LuckyTicketViewModel.key() is true, and true
     * otherwise. If no raffle reward is loaded yet, it starts observing the reward and records via
     * setPending whether a dialog was asked for. If a reward is already loaded, the dialog is
     * shown directly, but only when showDialog is true.
     */
    fun checkLuckyTicket(showDialog: Boolean): Boolean {
        if (!SharedPreferenceUtil.getBoolean(LuckyTicketViewModel.getUsedFreeTicketKey(), false)) {

            if (luckyTicketViewModel.raffleTicketsLiveData.value == null) {
                luckyTicketViewModel.raffleTicketsLiveData.observe(
                    this@PartyRoomFragment, this@PartyRoomFragment.luckyTicketLiveDataObserve
                )
                luckyTicketViewModel.fetchRaffleTicketsReward(showDialog)
            } else if (showDialog) {
                LuckyTicketDialog().show(
                    this@PartyRoomFragment.childFragmentManager,
                    "LuckyTicketDialog"
                )
            }
            return true
        }
        return false
    }

    fun tryShowLuckyTicket(showDialog: Boolean) = checkLuckyTicket(showDialog)

    // Lets the fragment's disposables dismiss dialogs it opened
    private fun DialogFragment.toDisposable(): Disposable = object : Disposable {
        private var disposed = false

        override fun dispose() {
            disposed = true
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }

        override fun isDisposed(): Boolean = disposed
    }

    // endregion

    // region from PartyRoomFragment.5.kt
    // region Callback

    fun onJoinChannelOrGetRoomInfo() {
        // The auto-join path returns before the game status task, the recording check and the
        // first-recharge popup at the end of the method.
        if (isReleased) {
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
                    it.released = false
                    it.rtcEngine?.muteAllRemoteAudioStreams(false)
                    it.rtcEngine?.muteLocalAudioStream(false)
                }
            }

            // Inside apply, binding resolves to the chat pad's own binding, so this shows the chat
            // pad's cleanRoot; the clean-screen handler below reads that same view.
            binding.chatPad.apply {
                binding.chatPadContainer.visibility = View.VISIBLE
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
            binding.vapView.setScaleType(ScaleType.CENTER_CROP)
            SvgPlayQueueManager.getInstance().bindViewsAndStart(
                binding.svgGift,
                binding.enterItemView,
                binding.vapView,
                binding.hostlessItemView
            )


            // Passes any first-recharge popup extra held at this point to the pattern view model.
            patternViewModel?.setPromotionInfo(FirstRechargeManager.popupExtra)

            // The subscriptions and viewLifecycleOwner observers are registered only when a view
            // exists; the local announcement and timers below run either way.
            view?.let {
                // Each stream is moved to the main thread before its handler runs, and errors
                // passed to Functions.ERROR_CONSUMER go to RxJava's global error handler.
                LiveRoomSocketEventCenter.commandMsgRelay
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RegisterEventCommandHandler(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                LiveRoomSocketEventCenter.partyInviteRelay
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PartyInviteObserver(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                // Invite results and kick notices for another room are dropped before the toast;
                // a kick also leaves the room.
                LiveRoomSocketEventCenter.partyInviteResultRelay
                    .filter(InviteResultChannelFilter(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(InviteResultToast, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                LiveRoomSocketEventCenter.partyKickedRelay
                    .filter(KickedChannelFilter(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        KickedToast(it)
                        lifecycleScope.launch { emitExitFlow() }
                    }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                LiveRoomSocketEventCenter.partyBlockRelay
                    .filter(ChannelIdMatcher(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PartyRoomBlockHandler(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                LiveRoomSocketEventCenter.bottomLabelRelay
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BottomLabelObserver(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                // Null popup values are ignored; observation ends automatically when the view
                // lifecycle is destroyed.
                FirstRechargeManager.popupShowLiveData.observe(viewLifecycleOwner,
                    FirstRechargePopupObserver(this)
                )

                // Any popup left over from before is dismissed first; doOnDispose below dismisses
                // it again when the subscription is disposed, so the dialog never outlives the IM
                // stream.
                conversationDialog?.dismiss()
                conversationDialog = null

                IMInAppHelper.getInstance().clickRelay.observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose {
                        conversationDialog?.dismiss()
                        conversationDialog = null
                    }
                    .subscribe(
                        InAppMessageClickHandler(this),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION
                    )
                    .also { compositeDisposable.add(it) }

                DiamondsModel.rechargeLiveData.observe(
                    viewLifecycleOwner,
                    DiamondBalanceObserver(this)
                )

                LiveRoomSocketEventCenter
                    .gameLuckyTipComeInRelay
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GameLuckyTipObserver, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                // The stream carries Booleans, and only true values refresh the lucky bags.
                LiveRoomSocketEventCenter.luckyBagSubject
                    .filter {
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        roomItem?.channelId?.let { channelId -> luckyBagViewModel.loadLuckyBagList(channelId) }
                    }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                // The room's bag list feeds the tip and the bag list; a tick a second refreshes it and counts down.
                lifecycleScope.launch { luckyBagViewModel.recordList.collect { updateLuckyBagState(it) } }
                lifecycleScope.launch { var tick = 0L; while (true) { onLuckyBagTick(tick++); delay(1000) } }

                // Each seat emission is checked against the flags at that moment: it is ignored
                // unless the chat pad is shown and the room is still open.
                lifecycleScope.launch {
                    PartyRoomManager.seatListState.collect {
                        if (!isChatPadShown) {
                            return@collect
                        }
                        if (isReleased) {
                            return@collect
                        }
                        PartySeatListCollector(this@PartyRoomFragment).emit(it)
                    }
                }

                // Toggles sub views: the argument is true when the chat pad is not visible; right
                // after setup it is visible, so the first event passes false.
                compositeDisposable.add(
                    EventCenter.cleanScreenEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (!isChatPadShown) {
                                return@subscribe
                            }
                            if (isReleased) {
                                return@subscribe
                            }
                            setClearScreen(binding.chatPad.binding.chatPadContainer.visibility != View.VISIBLE)
                        }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                )
                compositeDisposable.add(
                    EventCenter.bgInfoEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (!isChatPadShown) {
                                return@subscribe
                            }
                            if (isReleased) {
                                return@subscribe
                            }
                            PartyBgChangeHandler(this).invoke(it)
                        }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                )

                gameStatusViewModel.gameStatusLiveData.observeNonSticky(this) {
                    PartyRoomGameStatusObserver(this).invoke(it)
                }
                southAsiaAnchorTaskVM.anchorTask.observe(viewLifecycleOwner) {
                    if (isReleased) {
                        return@observe
                    }
                    AnchorTaskObserver(this).invoke(it)
                }
                // New rank pages, decorator loads and the countdown text go to the rank dialog
                // while it is showing.
                gameRankViewModel.pageInfoLive.observe(viewLifecycleOwner) {
                    GameRankPageObserver(this).invoke(it)
                }
                gameRankViewModel.decoratorsReady.observe(viewLifecycleOwner) {
                    GameRankRefreshObserver(this).invoke(it)
                }
                gameRankViewModel.countdown.observe(viewLifecycleOwner) {
                    GameRankTitleObserver(this).invoke(it)
                }
                HtmlMethodHandler.giftDialogData.observeNonSticky(this, WebEventObserver(this))
                // 表情
                LiveRoomSocketEventCenter.emojiSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PartyEmojiMsgObserver(this), Consumer {
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                LiveRoomSocketEventCenter.userBlockSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ showBlockNotifyTip(it) }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }

                // Gifts to seated users queue in the gift view and play on the receivers' seats.
                LiveRoomSocketEventCenter.giftMsgRelay
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        RegisterEventGiftHandler(this).invoke(it)
                        LiveRoomGiftObserver(this).invoke(it)
                    }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                lifecycleScope.launch {
                    collectMicEventsForGameGuide()
                }
                partyRoomViewModel.chatMessages.observe(
                    viewLifecycleOwner,
                    LatestChatReplay
                )
                partyRoomViewModel.sendBarrageResult.observe(viewLifecycleOwner) {
                    it?.let { onSendBarrageResult(it) }
                }
                partyRoomViewModel.barrageItems.observe(viewLifecycleOwner) {
                    updateBarrageItems(it)
                }
                partyRoomViewModel.gameGuideData.observe(viewLifecycleOwner) {
                    showGameGuide(it)
                }
                // This stream comes from another event center class and is not added to
                // compositeDisposable; AutoDispose ends it at the lifecycle event matching the one
                // at subscription time.
                com.live.stocket_connect.LiveRoomSocketEventCenter.anchorTips
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(AnchorTipObserver(this))
                LiveRoomSocketEventCenter.purchaseSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AristocratPurchaseObserver(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
                    .also {
                        compositeDisposable.add(it)
                    }
                lifecycleScope.launch {
                    collectExitFlow()
                }
            }

            // 本地插入一条公告消息
            val packet = LiveRoomChatMessagePkg()
            // Builds a type 101 message locally from announcement and feeds it into packetRelay,
            // so it enters through the socket event center instead of being drawn directly.
            val message = LiveRoomChatMessage<Any>()
            message.content = getAnnouncement()
            message.messageType = 101
            message.channelId = liveRoomItem?.channelId
            packet.message = mutableListOf(message)
            LiveRoomSocketEventCenter.chatMessageRelay.accept(packet)

            // The first tick comes after 5 s and later ticks every 10 s; each tick refreshes the
            // seat info, the room info and the latest chat messages.
            Observable.interval(5000L, 10000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScheduleTaskChannelLambda(this), Consumer {
                    it.printStackTrace()
                }, Functions.EMPTY_ACTION)
                .also {
                    compositeDisposable.add(it)
                }

            // The !! throws if livePatternView has not been assigned before this point.
            livePatternView!!.binding.roomTitleText.also {
                showAnnouncementPopup(it)

                // The announcement popup closes itself after seven seconds unless that timer is
                // disposed first.
                Observable.timer(7, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ScheduleTaskDismissPopup(this), Consumer {
                        it.printStackTrace()
                    }, Functions.EMPTY_ACTION)
                    .also {
                        // The same disposable is stored in the field and in the container, so it
                        // can be cancelled alone or with everything else.
                        announcementObserver = it as LambdaObserver<*>
                        compositeDisposable.add(it)
                    }
            }

            // After ten seconds, the follow-me message is sent only if the room is not being left.
            Observable.timer(10000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // enterMessageSent is read when the timer fires, not when it is scheduled.
                    if (!enterMessageSent) {
                        FollowMeMessageLambda(this).invoke(it)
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
                        .subscribe(InduceFollowLambda(this, broadcasterInfo, decorItems), Consumer {
                            it.printStackTrace()
                        }, Functions.EMPTY_ACTION)
                        .also(compositeDisposable::add)
                }
            }
            // A missing broadcaster id is logged as the string "null", because toString on a
            // nullable value gives that text.
            LiveLogHelper.instance.log(LiveLogType.VisitPartyRoom, FromUserIdEventData(
                AccountModel.getUserId().toString(),
                liveRoomItem?.broadcasterInfo?.userId.toString(),
                channel_id = liveRoomItem?.channelId,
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
                FirstRechargeManager.showDialog(requireContext(), null, 11)
            }
        }
    }

    // endregion

    // endregion

    // region from PartyRoomFragment.6.kt


    fun selectGame(gameId: String, gameName: String) {
        // Either config flag enables games; a null roomItem or config takes the else branch, and a
        // null patternViewModel makes the call do nothing.
        if (roomItem?.config?.showGame == true || roomItem?.config?.showJoyGame == true) {
            patternViewModel?.openGame(gameId)
        } else {
            ToastUtils.show(StringsHelper.getString("game_unlocked"))
        }
    }

    fun showGiftPanel(giftId: Int, type: String?, uid: String?) {
        // The panel is built once and reused; only per-show fields are refreshed on each call.
        if (giftPanelDialog == null) {
            giftPanelDialog = GiftPanelPopupDialog2(requireActivity(), true)
        }

        giftPanelDialog?.channelId = roomItem?.channelId
        // 未指定用户时默认选中第一个麦位
        var selectUid = uid
        // With no uid given, the user on seat index 0 is chosen: uid null and seat 0 holding user
        // "1001" selects "1001", while an empty seat 0 falls back to the room owner.
        if (selectUid.isNullOrEmpty()) {
            selectUid = PartyRoomManager.seatList.value.getOrNull(0)?.userInfo?.userId
        }
        giftPanelDialog?.toUserId = if (selectUid.isNullOrEmpty()) roomItem?.broadcasterInfo?.userId else selectUid

        lastShowTime = System.currentTimeMillis()
        giftPanelDialog?.show()
    }

    // endregion

    // region from PartyRoomFragment.7.kt

    /**
     * Stores the item and re-emits it on partyRoomViewModel.currentRoom in lifecycleScope, so the
     * emit is cancelled with the fragment's lifecycle; a null item is emitted as null too.
     */
    fun setCurrentRoomInfo(info: SearchLiveRoomItem?) {
        currentRoomInfo = info

        lifecycleScope.launch {
            partyRoomViewModel.currentRoom.emit(currentRoomInfo)
        }
    }

    /**
     * Emits an exit event only when preFinishLive approves; any collector of roomClosedFlow then
     * reacts.
     */
    fun finishLive(reason: Int, performFinishApi: Boolean) {
        if (preFinishLive(reason, performFinishApi)) {
            lifecycleScope.launch {
                eventExit.emit(Unit) //退出
            }
        }
    }

    /**
     * Expanded puts the message container 200dp from the top; collapsed uses 370dp minus the
     * status bar height. For example, at density 3 with a 72px status bar, the collapsed margin is
     * 1110 - 72 = 1038px. The change only applies when the params are ConstraintLayout params, and
     * a null context leaves the margin unchanged.
     */
    fun updateMessageTopMargin(expanded: Boolean) {
        if (binding.chatPad.layoutParams is ConstraintLayout.LayoutParams) {
            val params = binding.chatPad.layoutParams as ConstraintLayout.LayoutParams
            if (expanded) {
                context?.let {
                    params.topMargin = DisplayUtils.dp2px(it, 200f)
                }
            } else {
                context?.let {
                    params.topMargin = DisplayUtils.dp2px(it, 370f) - StatusBarHelper.getStatusBarHeight(it)
                }
            }
            // Reassigning the same params object makes the view request a new layout; changing a
            // field alone would not.
            binding.chatPad.layoutParams = params
            binding.chatPad.binding.rvChatPad.requestLayout()
        }
    }

    /**
     * The broadcaster's userId must be non-null here, because the !! throws otherwise; the chat
     * opens in the conversation popup over the room.
     */
    fun openBroadcasterChat() {
        currentRoomInfo?.broadcasterInfo?.let { info ->
            showConversationPopupDialog(info.userId!!, info.nickname)
        }
    }

    /**
     * Inner so that it can read the fragment's activity. Each player event is forwarded to proxy
     * only while the activity exists and is neither destroyed nor finishing; otherwise the event
     * is dropped without notice.
     */
    inner class SafePartyRoomPlayerCallback(
        private val proxy: PartyRoomPlayerImpl.Callback,
    ) :
        PartyRoomPlayerImpl.Callback {
        private fun isActivityAlive() =
            activity != null && activity?.isDestroyed != true && activity?.isFinishing != true

        override fun onSpeakingChanged(rtcUid: Int, speaking: Boolean) {
            if (!isActivityAlive()) return
            proxy.onSpeakingChanged(rtcUid, speaking)
        }

        override fun onReady() {
            if (!isActivityAlive()) return
            proxy.onReady()
        }

        override fun onRemoteVideoReady() {
            if (!isActivityAlive()) return
            proxy.onRemoteVideoReady()
        }

        override fun onError(code: String?) {
            if (!isActivityAlive()) return
            proxy.onError(code)
        }
    }

    /**
     * Nested rather than inner, so it holds no fragment reference. It keeps proxy only through a
     * WeakReference, so the player does not keep the target alive, and once the target is
     * collected every event becomes a no-op.
     */
    class WeakPartyRoomPlayerCallback(
        proxy: PartyRoomPlayerImpl.Callback,
    ) :
        PartyRoomPlayerImpl.Callback {
        private val callback = WeakReference(proxy)

        override fun onSpeakingChanged(rtcUid: Int, speaking: Boolean) {
            callback.get()?.onSpeakingChanged(rtcUid, speaking)
        }

        override fun onReady() {
            callback.get()?.onReady()
        }

        override fun onRemoteVideoReady() {
            callback.get()?.onRemoteVideoReady()
        }

        override fun onError(code: String?) {
            callback.get()?.onError(code)
        }
    }

    /**
     * cover goes to bgImageState, name to bgFormatState and backgroundUrl to bannerState; Compose
     * readers of these states recompose on each write.
     */
    fun setHeaderInfo(cover: String?, name: String?, backgroundUrl: String?) {
        bgImageState.value = cover
        bgFormatState.value = name
        bannerState.value = backgroundUrl
    }
    /**
     * Logs either the clear or the recover event, then shows afterCleanViewWidget only while the
     * screen is cleared.
     */
    override fun setClearScreen(isClear: Boolean) {
        if(isClear){
            LiveLogHelper.instance.logEvent(LiveLogType.LiveClearScreen)
            binding.afterCleanViewWidget.visibility = View.VISIBLE
        }else{
            LiveLogHelper.instance.logEvent(LiveLogType.LiveRecoverClearScreen)
            binding.afterCleanViewWidget.visibility = View.GONE
        }
    }



    /**
     * Both getters return the same lazy flow on every access, so collectors see only events
     * emitted after they subscribe.
     */
    override fun getCleanScreenFlow(): SharedFlow<Unit> = eventLiveRender

    override fun getRoomClosedFlow(): SharedFlow<Unit> = eventExit

    override fun onRoomItemChanged(info: SearchLiveRoomItem) {

    }

    /**
     * Always true: this room type allows floating mode.
     */
    override fun isFloatingEnabled() = true

    /**
     * Inverts preFinishLive. If preFinishLive(position, false) returns true, the fragment leaves
     * the room and returns false; otherwise it returns true and stays.
     */
    override fun isSlotAllowed(position: Int): Boolean {
        val finish = preFinishLive(position, false).not()
        if (!finish) {
            leaveRoom()
        }
        return finish
    }

    /**
     * roomInfo must be non-null because of the !! on channelId. Note that the join uses
     * currentRoomInfo's channel and stream ids, not roomInfo, so both must be set before success
     * arrives.
     */
    fun requestRtcToken(roomInfo: SearchLiveRoomItem?, pwd: String?) {
        LiveApiService.fetchRtcToken(
            channelId = roomInfo?.channelId!!,
            sourceType = 0,
            password = pwd,
            callback = object : Callback<BaseResponse<GetRtcTokenResp>>() {
                override fun onSuccess(response: BaseResponse<GetRtcTokenResp>?) {
                    // The join requires an ok response whose data is a GetRtcTokenResp; its token
                    // must be non-null.
                    if (isResponseOk(response) && response?.data != null) {
                        PartyRoomManager.instance.joinChannel(
                            this@PartyRoomFragment.currentRoomInfo?.channelId!!,
                            this@PartyRoomFragment.currentRoomInfo?.streamChannelId!!,
                            response.data!!.token!!
                        )
                    } else {

                        response?.code
                        if (response?.code == 11000037) {
                            // 房间密码弹窗
                            val dialog = InputPwdDialog()
                            // verified is set once the server accepts a password, which then
                            // requests the token again with it; dismissing the dialog without a
                            // verified password leaves the room.
                            val verified = Ref.BooleanRef()
                            val submit = PartyPasswordSubmitAction(this@PartyRoomFragment, verified, roomInfo)
                            dialog.pwdVerifier = { d, inputPwd ->
                                submit(d, inputPwd) ?: Result.success(true)
                            }
                            dialog.dismissListener = PartyPasswordDismissAction(verified, this@PartyRoomFragment)
                            dialog.showDialogSafely(childFragmentManager, "input_pwd")
                            // Records a trace that the password dialog was shown.
                            LiveLogHelper.instance.logTrace(
                                TraceLogType.PartyInputPwdShow,
                                LiveTraceLog(0, "", 0L)
                            )
                        } else {
                            // Any other failure shows the server message, or an empty string when
                            // there is none.
                            ToastUtils.showMessage(response?.msg ?: "")
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    t.message
                    ToastUtils.show(StringsHelper.getString("error"))
                }
            }
        )
    }

    /**
     * Does nothing when asked for the room already shown. Otherwise it fetches the room info and
     * stops on null data, status 0, a game room, or a party room where blacklist is true (the last
     * case shows a toast). Only the remaining rooms trigger the switch.
     */
    fun jumpToLiveRoom(channelId:String,streamId:String) {
        if (this@PartyRoomFragment.currentRoomInfo?.channelId == channelId) {
            return
        }
        LiveApiService.fetchRoomInfo(channelId, "", object : Callback<BaseResponse<SearchLiveRoomItem>>() {
            override fun onSuccess(response: BaseResponse<SearchLiveRoomItem>?) {
                if(isResponseOk(response)){
                    val dData = response?.data
                    if(dData == null || dData.status == 0){
                        return
                    }
                    if(dData.isGameRoom){
                        return
                    }
                    if(dData.isPartyRoom()){
                        if(dData.blacklist == true){
                            ToastUtils.showMessage(StringsHelper.getString("party_room_float_goto_other_room_block_toast"))
                            return
                        }
                    }
                    // Main.immediate runs at once when already on the main thread and dispatches
                    // otherwise; lifecycleScope drops the switch if the fragment is destroyed
                    // first.
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        OtherRoomEnterTask(this@PartyRoomFragment, dData, streamId).run()
                    }
                }
            }
            override fun onError(t: Throwable) {
                t.message
            }
        })

    }

    /**
     * In strategy mode the default announcement is always returned. Otherwise the bulletin is used
     * unless it is null or empty.
     */
    fun getAnnouncement(): String {
        return if (StrategyManager.getInstance().isReviewPkg()) {

            StringsHelper.getString("party_room_announcement_default")
        } else {
            // A plain let, not ?.let, so a null bulletin still reaches isNullOrEmpty and maps to
            // the default.
            currentRoomInfo?.bulletin.let {
                if (it.isNullOrEmpty()) {
                    StringsHelper.getString("party_room_announcement_default")
                } else it
            }
        }
    }

    // endregion
}
