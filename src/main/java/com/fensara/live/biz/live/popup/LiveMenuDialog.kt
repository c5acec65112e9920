/*
 * Builds a bottom-anchored live-room menu dialog whose three item groups (top, bottom, games) are
 * drawn by the Compose MenuDialog, with most actions handed to host-supplied callbacks.
 * onCreateView must run first. It reads roomInfo and the mute flag from arguments, and only then
 * does composition force the lazy item lists, so those lists reflect the room as it was when the
 * view was created. Live state reaches items through their flows. EventCenter mode changes drive
 * the message badge, LiveConnectManager.connectionStateFlow drives the connect icon and visibility, and
 * mute clicks rewrite the mute item's title and icon. onViewCreated then sizes the window.
 */
package com.fensara.live.biz.live.popup

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.R
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.ds.DiamondSellerHomeActivity
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.liv.usercenter.feedback.FeedbackActivity
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskDialog
import com.fensara.live.biz.live.LiveRoomViewModel
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.party.popup.menu.MenuDialog
import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean
import com.fensara.live.biz.live.party.role.RoleAdmin
import com.fensara.live.biz.live.party.role.RoleAudience
import com.fensara.live.biz.live.party.role.RoleOwner
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.UserTaskModel
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.strings.StringsHelper
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 直播间更多弹窗：Compose 菜单分为顶部、底部、游戏三组菜单项，
 * 宿主通过各个回调注入菜单项的业务行为。
 */
class LiveMenuDialog : WeakDialogFragment() {

    /**
     * Holds the EventCenter subscription made in onCreateView; onDestroyView clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Scoped to the host activity, so roomManagementNewFlow and onClickRoomManagerMenu act on the
     * same ViewModel instance the activity uses; the first access needs the fragment to be
     * attached.
     */
    private val liveRoomViewModel by lazy { ViewModelProvider(requireActivity()).get(LiveRoomViewModel::class.java) }

    /**
     * Assigned from the required "roomInfo" argument in onCreateView. The lazy lists read it, so
     * forcing them earlier would build them against null, with no Lucky Bag, no games and the
     * audience role.
     */
    private var roomInfo: SearchLiveRoomItem? = null
    /**
     * Passed unchanged to UserTaskDialog when the task item opens it, together with
     * onSendGiftInRoomsListener.
     */
    var onPlayGamesListener: ((entry: String, userId: String?) -> Unit)? = null
    /**
     * Overwritten in onCreateView from "key_is_mute_open" and false when that key is absent; true
     * makes the mute item start as "unmute" with the sound-off icon.
     */
    private var isMuteOpen = true
    /**
     * Last message badge value: RCManager roomMode at view creation, then each value emitted by
     * EventCenter.modeChanges.
     */
    private var currentStatus = 0
    var onSendGiftInRoomsListener: (() -> Unit)? = null
    var onCleanScreenClick: (() -> Unit)? = null

    // 优先读 muteStateProvider；未设置时按本地 isMuteOpen 取反
    var muteStateProvider: (() -> Boolean)? = null

    // 宿主通过以下回调注入菜单项的业务行为：
    var onMallClick: (() -> Unit)? = null
    var onMessageClick: (() -> Unit)? = null
    var onConnectClick: (() -> Unit)? = null
    var onRoomManagementClick: (() -> Unit)? = null
    var onCopyLinkClick: (() -> Unit)? = null
    var onViolationClick: (() -> Unit)? = null
    var onLuckyBagClick: (() -> Unit)? = null
    var onLudoClick: (() -> Unit)? = null
    var onMonsterCrushClick: (() -> Unit)? = null

    var onSuperWinnerClick: (() -> Unit)? = null
    /**
     * Built once on first access. Super Winner is always present, while Lucky Bag, Ludo and
     * Monster Crush appear only when roomInfo enables them, in that order. Example: a room with
     * only ludoGameInfo set yields [Super Winner, Ludo]. Super Winner is the one game item that
     * does not dismiss the dialog.
     */
    val gameItems: Lazy<List<PartyMenuItemBean>> = lazy {
        mutableListOf<PartyMenuItemBean>().apply {
            // Lucky Bag (if enabled)
            if (roomInfo?.enableLuckyBag == true) {
                add(
                    PartyMenuItemBean(
                        title = StringsHelper.getString("lucky_bag"),
                        iconId = R.drawable.icon_lucky_bag,
                        clickEvent = {
                            onLuckyBagClick?.invoke()
                            dismiss()
                            false
                        }
                    )
                )
            }

            // Super Winner
            add(
                PartyMenuItemBean(
                    title = StringsHelper.getString("super_winner"),
                    iconId = R.drawable.super_winner,
                    clickEvent = {
                        onSuperWinnerClick?.invoke()
                        false
                    }
                )
            )

            // Ludo
            if (roomInfo?.ludoGameInfo != null) {
                add(
                    PartyMenuItemBean(
                        title = StringsHelper.getString("ludo"),
                        iconId = R.drawable.icon_ludo,
                        clickEvent = {
                            onLudoClick?.invoke()
                            dismiss()
                            false
                        }
                    )
                )
            }

            // Monster Crush
            if (roomInfo?.monsterCrushGameInfo != null) {
                add(
                    PartyMenuItemBean(
                        title = StringsHelper.getString("monster_crush"),
                        iconId = R.drawable.icon_monster_crush,
                        clickEvent = {
                            onMonsterCrushClick?.invoke()
                            dismiss()
                            false
                        }
                    )
                )
            }
        }
    }

    /**
     * Mall and the decoration center always come first. The task item and the diamond seller item
     * are added only when their checks pass, and both checks run once, when the list is built.
     */
    val topItems: Lazy<List<PartyMenuItemBean>> = lazy {
        mutableListOf<PartyMenuItemBean>().apply {
            add(
                PartyMenuItemBean(
                    StringsHelper.getString("mall"),
                    iconId = R.drawable.icon_party_decoration_mall,
                    clickEvent = {
                        onMallClick?.invoke()
                        false
                    }
                )
            )
            // Navigates to the decoration center through the ARouter path directly rather than
            // through a host callback.
            add(
                PartyMenuItemBean(
                    StringsHelper.getString("user_center_decoration"),
                    iconId = R.drawable.icon_party_decoration,
                    clickEvent = {
                        ARouter.getInstance().build("/decorator/center").navigation()
                        false
                    }
                )
            )

            // 任务入口
            if (UserTaskModel.isTaskEntryVisible()) {
                // Adds the single userTaskItem instance, so the badge the click handler resets is
                // the one being displayed.
                add(userTaskItem.value)
            }
            // Diamond Seller
            val isDiamondReseller = LiveUserExtraInfoModel.userExtraInfo?.diamondReseller == true
            if (isDiamondReseller) {
                // At click time, LiveStrategyModel.isDiamondSellerEnabled chooses the native
                // seller page. Otherwise the coin seller H5 URL opens in HtmlWebViewActivity, and
                // nothing happens when that URL is null or the fragment has no context.
                add(
                    PartyMenuItemBean(
                        StringsHelper.getString("diamond_seller"),
                        iconId = R.drawable.icon_party_diamond,
                        clickEvent = {
                            if (LiveStrategyModel.isDiamondSellerEnabled) {
                                context?.startActivity(Intent(context, DiamondSellerHomeActivity::class.java))
                            } else {
                                // 否则跳 webview 页面
                                H5UrlManager.getCoinSellerHomeUrl()?.let { url ->
                                    context?.let { ctx ->
                                        val intent = Intent(ctx, HtmlWebViewActivity::class.java).apply {
                                            putExtra("url", url)
                                        }
                                        startActivity(intent)
                                    }
                                }
                            }
                            false
                        }
                    )
                )
            }
        }
    }

    /**
     * 任务菜单项：角标初值由 [UserTaskModel.isRedDotStale] 决定（-1 或 0）。
     * 点击后通过 [UserTaskModel.saveRedDotTime] 记录、清除角标并打开 `UserTaskDialog`。
     */
    private val userTaskItem: Lazy<PartyMenuItemBean> = lazy {
        // Badge example: if isRedDotStale() is true the flow starts at -1, otherwise at 0, and a
        // click sets it to 0 for this dialog instance. The handler reads userTaskItem.value inside
        // its own initializer, which works because the lazy has finished initializing before any
        // click. UserTaskDialog is shown on childFragmentManager, so it belongs to this dialog.
        PartyMenuItemBean(
            title = StringsHelper.getString("task_earnings"),
            iconId = R.drawable.icon_live_user_task,
            num = MutableStateFlow(
                if (UserTaskModel.isRedDotStale()) -1
                else 0
            ),
            clickEvent = {
                UserTaskModel.saveRedDotTime()
                userTaskItem.value.num.value = 0
                LiveLogHelper.getInstance().logEvent(LiveLogType.LiveClickToUserTaskPage)
                val dialog = UserTaskDialog()
                dialog.onPlayGamesListener = onPlayGamesListener
                dialog.onSendGiftInRoomsListener = onSendGiftInRoomsListener
                dialog.show(childFragmentManager, "UserTaskDialog")
                false
            }
        )
    }

    /**
     * Bottom group, built once, in this order: mute, connect, message, clean screen, report, then
     * violation for super managers, room management for owners, admins or super managers, and copy
     * link last. Role and super-manager status are read only at build time, so later changes
     * neither add nor remove items.
     */
    val menuItems: Lazy<List<PartyMenuItemBean>> = lazy {
        mutableListOf<PartyMenuItemBean>().apply {
            val isSuperManager =
                LiveUserExtraInfoModel.userExtraInfo?.userTagList?.any { it.isSuperManager() } == true
            // Owner is tested before admin, so a room owner who is also flagged as admin becomes
            // RoleOwner; either role unlocks room management.
            val userRole = when {
                roomInfo?.isRoomOwner == true -> RoleOwner()
                roomInfo?.isRoomAdmin == true -> RoleAdmin()
                else -> RoleAudience()
            }
            // The handler relabels this same item through its title and icon flows. Example with
            // no provider and isMuteOpen false: newMuted is true, the item turns into "unmute"
            // with the sound-off icon, and isMuteOpen becomes true. It is the only item whose
            // handler returns true.
            add(PartyMenuItemBean(
                StringsHelper.getString(if (isMuteOpen) "unmute" else "mute"),
                if (isMuteOpen) R.drawable.icon_party_turn_off_sound else R.drawable.icon_party_turn_on_sound,
                clickEvent = { item ->
                    val newMuted = muteStateProvider?.invoke() ?: !isMuteOpen
                    if (newMuted) {
                        item.title.value = StringsHelper.getString("unmute")
                        item.iconId.value = R.drawable.icon_party_turn_off_sound
                    } else {
                        item.title.value = StringsHelper.getString("mute")
                        item.iconId.value = R.drawable.icon_party_turn_on_sound
                    }
                    isMuteOpen = newMuted
                    true
                }
            ))
            // connectItem and messageItem are shared lazies, so onCreateView can update their
            // flows after this list already holds them.
            add(connectItem.value)
            add(messageItem.value)
            // Dismisses before invoking onCleanScreenClick, the reverse of the order used by most
            // other items.
            add(PartyMenuItemBean(
                StringsHelper.getString("clean"),
                R.drawable.icon_live_clean_screen,
                clickEvent = {
                    dismiss()
                    onCleanScreenClick?.invoke()
                    false
                }
            ))
            // Opens FeedbackActivity with index 1 and the broadcaster's userId as reportId; that
            // id is null when roomInfo has no broadcasterInfo.
            add(PartyMenuItemBean(
                StringsHelper.getString("anchor_report"),
                R.drawable.icon_feedback_menu,
                clickEvent = {
                    dismiss()
                    val hostActivity = requireActivity()
                    hostActivity.startActivity(Intent(activity, FeedbackActivity::class.java).apply {
                        putExtra("index", 1)
                        putExtra("reportId", roomInfo?.broadcasterInfo?.userId)
                    })
                    false
                }
            ))
            // 违规巡查 - 仅超级管理员可见
            if (isSuperManager) {
                add(PartyMenuItemBean(
                    StringsHelper.getString("violation"),
                    R.drawable.icon_patrol,
                    clickEvent = {
                        onViolationClick?.invoke()
                        dismiss()
                        false
                    }
                ))
            }

            if (userRole is RoleOwner || userRole is RoleAdmin || isSuperManager) {
                // The "New" tag reflects showRoomManagerRedDot only when the list is built. On
                // click, onClickRoomManagerMenu runs on the shared ViewModel before the host
                // callback.
                val showNew = liveRoomViewModel.showRoomManagerRedDot.value.value
                val managerItem = PartyMenuItemBean(
                    title = "Room\nManagement",
                    iconId = R.drawable.icon_party_room_admin,
                    hint = if (showNew) "New" else null,
                    clickEvent = {
                        liveRoomViewModel.onClickRoomManagerMenu()
                        onRoomManagementClick?.invoke()
                        dismiss()
                        false
                    }
                )
                add(managerItem)
            }
            // Leaves the dialog open; only the host callback runs.
            add(PartyMenuItemBean(
                StringsHelper.getString("copy_link"),
                R.drawable.minglive_ic_party_share,
                clickEvent = {
                    onCopyLinkClick?.invoke()
                    false
                }
            ))
        }
    }

    /**
     * 连麦菜单项，图标随连麦状态切换：
     * - -1 → minglive_ic_connect_disable
     * - 0 → minglive_ic_connect
     * - 1 → minglive_ic_connect_waiting
     * - 2 → minglive_ic_connectting
     */
    private val connectItem = lazy {
        // Starts with the plain connect icon. onCreateView first sets its visibility from the RTMP
        // strategy, and connectionStateFlow later overwrites both icon and visibility.
        PartyMenuItemBean(
            title = StringsHelper.getString("menu_dialog_connect"),
            iconId = R.drawable.minglive_ic_connect,
            clickEvent = {
                onConnectClick?.invoke()
                dismiss()
                false
            }
        )
    }

    /**
     * 消息菜单项，角标数字为 RCManager 的 roomMode。
     */
    private val messageItem = lazy {
        // Its num flow is not set here; onCreateView writes it first and then keeps it current.
        PartyMenuItemBean(
            title = StringsHelper.getString("message_message"),
            iconId = R.drawable.icon_party_message,
            clickEvent = {
                onMessageClick?.invoke()
                false
            }
        )
    }

    @SuppressLint
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The roomInfo argument is required: the trailing !! throws if arguments are missing or
        // hold no SearchLiveRoomItem. From TIRAMISU on, the typed getSerializable overload is
        // used; older versions use the untyped call with an as? cast.
        roomInfo = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializable("roomInfo", SearchLiveRoomItem::class.java)
            else
                getSerializable("roomInfo") as? SearchLiveRoomItem
        }!!
        // Missing arguments and a missing key both leave isMuteOpen false.
        arguments?.getBoolean("key_is_mute_open", false).also { isMuteOpen = it ?: false }

        val composeView = ComposeView(requireContext()).apply {
            // The lazy lists are forced here during composition, after roomInfo and isMuteOpen
            // were assigned above.
            setContent {
                MenuDialog(
                    topItemBeans = topItems.value,
                    itemBeans = menuItems.value,
                    gameBeans = gameItems.value
                )
            }
        }

        // Message badge: RCManager roomMode, updated by EventCenter
        currentStatus = RCManager.instance().roomMode
        // Seeding the badge before subscribing shows the current mode even if no change event ever
        // arrives.
        messageItem.value.num.value = currentStatus
        val subscribe = EventCenter.modeChanges.subscribe { status ->
            currentStatus = status
            messageItem.value.num.value = status
        }
        disposables.add(subscribe)

        // 连麦入口可见性：策略开启 && 当前房间不是 rtmp 房间
        connectItem.value.visible.value =
            LiveStrategyModel.isRtmpStrategyEnabled && roomInfo?.isRtmpRoom != true

        // 收到连麦状态时替换图标并显示入口
        viewLifecycleOwner.lifecycleScope.launch {
            // Only states 0, -1, 1 and 2 are handled. Each one sets its icon and forces the entry
            // visible, even when the strategy check above hid it. For example, state 1 shows the
            // waiting icon. Any other value leaves the item unchanged.
            LiveConnectManager.connectionStateFlow.collect { state ->
                when (state) {
                    0 -> {
                        connectItem.value.iconId.value = R.drawable.minglive_ic_connect
                        connectItem.value.visible.value = true
                    }
                    -1 -> {
                        connectItem.value.iconId.value = R.drawable.minglive_ic_connect_disable
                        connectItem.value.visible.value = true
                    }
                    1 -> {
                        connectItem.value.iconId.value = R.drawable.minglive_ic_connect_waiting
                        connectItem.value.visible.value = true
                    }
                    2 -> {
                        connectItem.value.iconId.value = R.drawable.minglive_ic_connectting
                        connectItem.value.visible.value = true
                    }
                }
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero decor padding, a full-width wrap-content layout and bottom gravity make the dialog
        // span the screen width and sit at the bottom.
        dialog?.also { dialog ->
            dialog.window?.also { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
                window.decorView.setPadding(0, 0, 0, 0)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // disposables holds only the EventCenter subscription made in onCreateView.
        disposables.clear()
    }
}
