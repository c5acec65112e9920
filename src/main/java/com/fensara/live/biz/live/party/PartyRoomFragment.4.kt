/*
 * Drives a multi-seat party room screen: onViewCreated copies the room's ids into the shared
 * LiveRoomManager, wires seat taps on the seat grid, and builds a PartyRoomPatternViewModel whose
 * callbacks open the menu, gift, game, rank and user dialogs. It then attaches the chat pad and
 * notice views, starts or re-binds the PartyRoomManager player, joins the channel if needed, and
 * requests room info, whose reply decides between a kick-out exit, an update tip and a re-join.
 * Seat state is read from the process-wide PartyRoomManager.seatList, while the menu's switches
 * flip fields of this fragment. roomItem and binding must be assigned before the view is created,
 * and dialogs opened here are tracked in closeDisposables so they can be dismissed together.
 */
package com.fensara.live.biz.live.party

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedClick
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.game.joy_game.dialog_party_room.PartyRoomJoyGameDialog
import com.fensara.live.biz.liv.usercenter.invite.InviteDialog
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.PartyRoomBlockMsg
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.SimpleLiveRoomDelegate
import com.fensara.live.biz.live.aristocrat.shouldShowMysteryMan
import com.fensara.live.biz.live.base.BaseLiveFragment
import com.fensara.live.biz.live.chatpad.LiveRoomChatMessageWrap
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.BtnStatusEventData
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveGiftPopLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.MsgEventLog
import com.fensara.live.biz.live.luckygift.BigGiftNoticeItemView
import com.fensara.live.biz.live.luckygift.DrawPrizeNoticeItemView
import com.fensara.live.biz.live.luckygift.NoticeItemView
import com.fensara.live.biz.live.luckygift.PartyGameNoticeItemView
import com.fensara.live.biz.live.manager.LiveRoomGiftSendManager
import com.fensara.live.biz.live.new_user.LuckyTicketDialog
import com.fensara.live.biz.live.new_user.LuckyTicketViewModel
import com.fensara.live.biz.live.party.bg.PartyBgView
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.biz.live.party.widget.PartyRoomPatternView
import com.fensara.live.biz.live.popup.SouthAsiaAnchorTaskDialog
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.biz.live.utils.GameWebViewManager
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.databinding.FragmentPartyRoomBinding
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.checkLogin
import com.fensara.live.utils.isSuccess
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.SoftReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PartyRoomFragment : BaseLiveFragment(), IRoom {
    /**
     * Flags written by menu callbacks, the room-info reply and other members; the menu reads
     * isMuteOpen, autoJoinEnabled and animationPaused each time it opens, so a toggle shows up the
     * next time the menu is shown.
     */
    var hasShownEnding = false
    var roomItem: SearchLiveRoomItem? = null
    var exitConfirmed = false
    var patternViewModel: PartyRoomPatternViewModel? = null
    var currentDialog: Dialog? = null
    lateinit var binding: FragmentPartyRoomBinding
    var giftPanelDialog: GiftPanelPopupDialog2? = null
    var roomPassword: String? = null
    var isKeyboardShown = false
    var isMuteOpen = false
    var patternView: PartyRoomPatternView? = null
    var isPendingExit = false
    var isReleased = false
    var contentType: String? = null
    var chatPadViewModel: PartyRoomChatPadViewModel? = null
    var cachedUserId: String? = null
    var roomSource: String? = null
    var playerCallback: SafePartyRoomPlayerCallback? = null
    var anchorTaskDialogRef: SoftReference<SouthAsiaAnchorTaskDialog>? = null
    var endingView: PartyRoomEndingView? = null
    var loadingDialog: LoadingDialog? = null
    var isFirstResume = false
    var isRoomDestroyed = false
    /**
     * Neither lazy flow has replay or a buffer, so an emit with no active collector is dropped
     * rather than kept for a later subscriber.
     */
    private val eventLiveRender by lazy { MutableSharedFlow<Unit>() }
    private val eventExit by lazy { MutableSharedFlow<Unit>() }
    var animationPaused = true
    var autoJoinEnabled = true
    /**
     * Created once per fragment and reused by both the init and the re-init player paths in
     * onViewCreated, so each path wraps the same instance.
     */
    private val playerImplCallback: PartyRoomPlayerImpl.Callback by lazy { PartyRoomPlayerCallbackImpl(this) }
    /**
     * Registered in a field initializer, which runs while the fragment is constructed; the
     * Activity Result API requires registration before the fragment is created. The result
     * callback is empty, so results are ignored.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    var giftSendManager = LiveRoomGiftSendManager()
    /**
     * The first two view models are scoped to this fragment, while multiRoomViewModel is shared
     * with the host activity and any other fragment that asks for it.
     */
    val partyRoomViewModel: PartyRoomViewModel by viewModels()
    val gameStatusViewModel: GameStatusViewModel by viewModels()
    val multiRoomViewModel: MultiRoomViewModel by activityViewModels()
    /**
     * Receives the Disposable wrappers of the menu and game dialogs, so disposing or clearing it
     * dismisses every dialog still added.
     */
    var closeDisposables = CompositeDisposable()
    /**
     * Compose states read inside composeBackground.setContent; assigning a new value to any of
     * them recomposes PartyBgView with that value.
     */
    var bgImageState = mutableStateOf<String?>(null)
    var bgFormatState = mutableStateOf<String?>(null)
    var bannerState = mutableStateOf<String?>(null)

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
        manager.channelId = roomItem?.channelId
        manager.agoraUid = roomItem?.broadcasterInfo?.agoraUid
        manager.broadcasterUserId = roomItem?.broadcasterInfo?.userId
        val broadcasterId =
            roomItem?.broadcasterInfo?.userId
        broadcasterId?.let {
            ContactModel.instance.follow(requireContext(), it, false, null)
        }
        binding.afterCleanViewsCloseLive.setDebouncedClick {
            onCloseBtnClick()
        }

        val statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        setHeaderInfo(roomItem?.bgImg, roomItem?.bgFormat, roomItem?.bgEffectFile)

        binding.partyContainerView.apply {
            // Seat tap routing. Example: a regular user tapping an unlocked empty seat fails
            // hasManagePermission, so the tap goes through the login check to
            // onClickPartySeatDelayed. An admin who already sits somewhere and taps the same seat
            // passes both tests and falls through to the seat operation dialog.
            setOnItemClick { info ->
                val isEmptySeat = info.userInfo == null
                // Owners, admins and super managers may operate on any seat
                val hasManagePermission = roomItem?.isRoomOwner == true ||
                        roomItem?.isRoomAdmin == true ||
                        LiveUserExtraInfoModel.userExtraInfo?.userTagList?.any { it.isSuperManager } == true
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
                            return@setOnItemClick
                        }
                    } else if (!hasManagePermission || mySeat?.let { !(it.isJoining || it.showGuide) } == null) {
                        requireActivity().checkLogin {
                            onClickPartySeatDelayed(info, mySeat)
                        }
                        return@setOnItemClick
                    }
                } else {
                    // An occupied seat was tapped: the tap is always logged first, then a popup or
                    // the operation dialog follows.
                    LiveLogHelper.instance.report(
                        LiveLogType.ClickPartyUpMic,
                        FromUserIdEventData(
                            AccountModel.instance.userId.toString(),
                            roomItem?.broadcasterInfo?.userId,
                            season = "3"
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
                        // info.userInfo was checked non-null by isEmptySeat, so the !! assertions
                        // here see the same value. The second PartyRoomInfo argument marks whether
                        // the tapped seat is the current user's own.
                        UserInfoPopupDialog(
                            requireContext(),
                            null,
                            LiveRoomMsgLinkDataUser(info.userInfo!!),
                            UserInfoPopupDialog.PartyRoomInfo(
                                roomItem!!,
                                info.userInfo!!.userId == AccountModel.instance.userId,
                                info
                            )
                        ).apply {
                            setChannelId(roomItem?.channelId)
                            onCloseClick = { onUserClickFromDialog() }
                            setOnFollow { onUserClickFromDialog() }
                            setOnDismiss { onUserClickFromDialog() }
                        }.show()
                        return@setOnItemClick
                    }
                    if (!hasManagePermission) {
                        return@setOnItemClick
                    }
                }
                // Reached only by managers: on a locked empty seat, on an unlocked empty seat
                // while already seated, or on an occupied seat when shouldShowMysteryMan returned
                // true.
                createPartySeatOperationDialog(info).show()
            }
            // A long press on an occupied seat inserts a mention of that user into the pattern
            // input; empty seats are ignored.
            setOnItemLongClick { info ->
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
                createPartySeatOperationDialog(info).show()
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
            // The three switch callbacks invert the matching fragment field and then close the
            // menu.
            onSettingsClick = {
                LiveLogHelper.instance.reportEvent(LiveLogType.MenuClick)
                val menuDialog = PartyMenuDialog()
                menuDialog.arguments = Bundle().apply {
                    putSerializable("roomInfo", roomItem)
                    putBoolean("key_is_mute_open", isMuteOpen)
                    putBoolean("key_is_winning_message_open", autoJoinEnabled)
                    putBoolean("key_is_gift_effect_open", animationPaused)
                }
                menuDialog.onDismissClick = { menuDialog.dismissAllowingStateLoss() }
                menuDialog.onMuteSwitch = {
                    isMuteOpen = !isMuteOpen
                    menuDialog.dismissAllowingStateLoss()
                }
                menuDialog.onWinningMessageSwitch = {
                    autoJoinEnabled = !autoJoinEnabled
                    menuDialog.dismissAllowingStateLoss()
                }
                menuDialog.onExitClick = { onCloseBtnClick() }
                menuDialog.onAnchorTaskClick = { showAnchorTaskDialog() }
                menuDialog.onChatClick = { openBroadcasterChat() }
                menuDialog.onGiftEffectSwitch = {
                    animationPaused = !animationPaused
                    menuDialog.dismissAllowingStateLoss()
                }
                menuDialog.onAnnouncementClick = {
                    menuDialog.dismissAllowingStateLoss()
                    showAnnouncementPopup(binding.root)
                }
                menuDialog.onRankClick = { showGameRankDialog("Audiences") }
                menuDialog.onGiftClick = { showGiftPanel(0, "click_gift_icon", null) }
                menuDialog.onRefreshClick = { onJoinChannelOrGetRoomInfo() }
                menuDialog.onInviteClick = { InviteDialog().show(childFragmentManager, "InviteDialog") }
                menuDialog.onCancelClick = { menuDialog.dismissAllowingStateLoss() }
                menuDialog.onBarrageClick = { partyRoomViewModel.getBarrageItemInfo() }
                menuDialog.onChatPadSwitch = { refreshChatPadVisibility(true) }
                menuDialog.onLuckyTicketClick = {
                    menuDialog.dismissAllowingStateLoss()
                    checkLuckyTicket(true)
                }
                menuDialog.onGameStatusClick = { gameStatusViewModel.onRoomIdle() }
                onMenuDismiss = { refreshChatPadVisibility(false) }
                onMenuShow = { refreshChatPadVisibility(true) }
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
            // onUserClick resolves to the model's own callback property, which is assigned just
            // below.
            onRoomUpdate = { s, i, user ->
                this@PartyRoomFragment.onUserClick(s, i, user)
            }
            // The model's user click callback does not open any user UI; it only calls
            // gameStatusViewModel.onRoomIdle().
            onUserClick = {
                gameStatusViewModel.onRoomIdle()
            }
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
                GameWebViewManager.getWebView(requireContext())?.show()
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
                    LiveRoomMsgLinkDataUser(find?.userInfo!!),
                    UserInfoPopupDialog.PartyRoomInfo(
                        roomItem!!,
                        find.userInfo!!.userId == AccountModel.instance.userId,
                        find
                    )
                ).apply {
                    setChannelId(roomItem?.channelId)
                    onCloseClick = { onUserClickFromDialog() }
                    setOnFollow { onUserClickFromDialog() }
                }.show()
            }
            // Only logging happens here; empty or null text produces no report.
            onInputSubmit = { text ->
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
            onAuditorListChanged = { type ->
                showGameRankDialog(type)
            }
            onMusicClick = {
                showAnchorTaskDialog()
            }
            onInviteClick = {
                InviteDialog().show(childFragmentManager, "InviteDialog")
            }
            // The type and text go unchanged to the view model's barrage sender; the lucky bag
            // collector below passes a seat index as the type.
            onSendText = { type, text ->
                partyRoomViewModel.sendBarrageMessage(type, text)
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
                    patternLayout.updateSeatState(isOnSeat)
                }
        }
        patternView = patternLayout
        patternLayout.clipChildren = false
        binding.patternContainer.setPadding(0, statusBarHeight, 0, 0)
        // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the pattern view fills the
        // container below the status bar padding.
        binding.patternContainer.addView(patternView, -1, -1)
        patternView?.let {
            // Keyboard show and hide events from the pattern view's window are sent to the view's
            // own keyboardListener.
            KeyboardHelper(it.context, it).listener = it.keyboardListener
            it.setOnClickAnnouncement { anchor ->
                showAnnouncementPopup(anchor)
            }
        }
        // The view is handed to the model only after both exist, since the model was built before
        // the view.
        patternViewModel?.let { patternModel ->
            patternView?.let { patternModel.pattern = it }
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

            override fun onGameEntryClick() {}

            override fun onUserMessageSent(uUserId: String?, type: Int, userMsgLinkData: LiveRoomMsgLinkDataUser?) {
                this@PartyRoomFragment.onUserClick(uUserId, type, userMsgLinkData)
            }

            // Newly added messages and loaded messages feed two different lists of the new-message
            // hint view.
            override fun onChatMessagesAdded(messageWraps: List<LiveRoomChatMessageWrap>) {
                this@PartyRoomFragment.binding.chatPad.binding.newMessageHint
                    .setNewMessageList(messageWraps.map { it.message })
            }

            override fun onChatMessagesLoaded(messageWraps: List<LiveRoomChatMessageWrap>) {
                this@PartyRoomFragment.binding.chatPad.binding.newMessageHint
                    .setAtMessageList(messageWraps.map { it.message })
            }
        }

        // The chat pad model is wired to the chat pad layer and the global notice view before its
        // visibility is refreshed. barrageTime is stamped with the current time at setup.
        val chatPadModel = PartyRoomChatPadViewModel(delegate, requireActivity())
        chatPadViewModel = chatPadModel
        chatPadModel.chatPadLayer = binding.chatPad
        chatPadViewModel?.globalNoticeView = binding.cleanRoot
        refreshChatPadVisibility(false)
        chatPadViewModel?.onAdapterAction = {
            showGiftPanel(1, "click_chatpad_lucky_win", null)
        }
        chatPadViewModel?.onAdapterPositionChanged = { }
        chatPadViewModel?.messageAdapter?.barrageTime = System.currentTimeMillis()
        // Tapping the hint only makes it visible if it was GONE; a visible hint stays as it is.
        binding.chatPad.binding.newMessageHint.let { view ->
            view.setDebouncedClick {
                if (view.visibility == View.GONE) {
                    view.visibility = View.VISIBLE
                }
            }
            view.text = StringsHelper.getString("chatpad_at_message_hint")
        }
        binding.composeBackground.setContent {
            PartyBgView(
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
                chatModel.globalNoticeView?.setChannelId(it.channelId)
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
            partyRoomViewModel.setGameGuideEnabled(guideChannel == partyRoomViewModel.barrageItems.value?.channelId)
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
        LiveApiService.sendRoomMessage(roomItem?.channelId!!, "", object : Callback<BaseResponse<SearchLiveRoomItem>> {
            override fun onResponse(response: BaseResponse<SearchLiveRoomItem>?) {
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
                                exitConfirmed = true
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
        // Four notice views are added to cleanRoot. The general, party game and big gift notices
        // share onNoticeClicked, while the draw prize notice calls onDrawPrizeClicked. Each
        // marquee factory is given the marquee it fills.
        val noticeView = NoticeItemView(requireContext())
        noticeView.setOnClickListener {
            onNoticeClicked(noticeView)
        }
        val noticeMarquee = noticeView.binding.topFloatingMarquee
        noticeMarquee.setMMarqueeFactory(TopFloatingNoticeFactory(noticeMarquee))
        binding.cleanRoot.addNotice(noticeView)
        val drawPrizeNoticeItemView = DrawPrizeNoticeItemView(requireContext())
        drawPrizeNoticeItemView.setOnClickListener {
            onDrawPrizeClicked()
        }
        val drawPrizeMarquee = drawPrizeNoticeItemView.binding.topFloatingMarquee2
        drawPrizeMarquee.setMMarqueeFactory(TopFloatingDrawFactory(drawPrizeMarquee))
        binding.cleanRoot.addNotice(drawPrizeNoticeItemView)
        val partyGameNoticeItemView = PartyGameNoticeItemView(requireContext(), null, 0)
        partyGameNoticeItemView.setClickListener {
            onNoticeClicked(partyGameNoticeItemView)
        }
        binding.cleanRoot.addNotice(partyGameNoticeItemView)
        val bigGiftNoticeItemView = BigGiftNoticeItemView(requireContext(), null, 0)
        bigGiftNoticeItemView.setClickListener {
            onNoticeClicked(bigGiftNoticeItemView)
        }
        binding.cleanRoot.addNotice(bigGiftNoticeItemView)

        // This check runs right away on the room passed in, without waiting for the room-info
        // reply. The reply handler can also reach onJoinChannelOrGetRoomInfo when the status is 0.
        if (roomItem?.isRtmpRoom != true && roomItem?.status == 0) {
            exitConfirmed = true
            onJoinChannelOrGetRoomInfo()
        }
        // The observer is bound to the activity's lifecycle rather than the fragment view, and
        // copies every game status into the PartyRoomManager singleton.
        partyRoomViewModel.gameStatusLiveData.observe(requireActivity()) { status ->
            PartyRoomManager.gameStatus = status
        }
        // A congratulation is sent as a barrage only when its user holds a seat; the seat index is
        // passed as the barrage type, and a -1 result is skipped.
        lifecycleScope.launch {
            getLuckyBagViewModel().congraEvent.collectLatest { (userId, message) ->
                val seatIndex = PartyRoomManager.findSeatIndex(userId)
                if (seatIndex != -1) {
                    partyRoomViewModel.sendBarrageMessage(seatIndex, message)
                }
            }
        }
        // The anchor task state comes from the activity-scoped view model; every non-null task
        // opens the anchor task dialog and null values are ignored.
        lifecycleScope.launch {
            multiRoomViewModel.anchorTaskState.collectLatest { task ->
                if (task != null) {
                    showAnchorTaskDialog()
                }
            }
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
        if (!SharedPreferenceUtil.getBoolean(LuckyTicketViewModel.key(), false)) {
            if (getLuckyTicketViewModel().raffleReward.value == null) {
                getLuckyTicketViewModel().raffleReward.observe(
                    this@PartyRoomFragment, this@PartyRoomFragment.createRaffleObserver()
                )
                getLuckyTicketViewModel().setPending(showDialog)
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

    companion object {
        @JvmField
        var firstRechargeShown = false
    }
}
