/*
 * Builds a bottom-anchored party-room menu as a Compose dialog with three item lists: a top row of
 * account and store entries, a main grid of room controls, and a games row. The host passes a
 * "roomInfo" room item and three starting toggle flags in the arguments, and sets the public
 * callback properties before showing the dialog. onCreateView reads the arguments first and then
 * composes MenuDialog, which forces the lazy item lists. Each item's visibility is therefore
 * decided once, at first display, from the room, the user's tags and global config. A subscription
 * to message events keeps the message item's count current until onDestroyView.
 */
package com.fensara.live.biz.live.party.popup.menu

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.fensara.live.R
import com.fensara.live.app.AppConfig
import com.fensara.live.app.EventCenter
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.aristocrat.AristocratActivity
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.MultiRoomViewModel
import com.fensara.live.biz.live.party.adapter.FunctionConsumer
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.party.popup.conversation.ConversationDialog
import com.fensara.live.biz.live.party.role.RoleAdmin
import com.fensara.live.biz.live.party.role.RoleAudience
import com.fensara.live.biz.live.party.role.RoleOwner
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.UserTaskModel
import com.fensara.live.biz.ds.DiamondSellerHomeActivity
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskDialog
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.strings.StringsHelper
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each item's click lambda returns a Boolean, and only the mute, winning-message and gift-effect
 * toggles return true. A callback property left null makes its item do nothing beyond any dismiss
 * it performs.
 */
class PartyMenuDialog : WeakDialogFragment() {
    var onSuperWinnerClick: (() -> Unit)? = null
    var onLuckyBagClick: (() -> Unit)? = null
    var onUserTaskCallback: ((String, String) -> Unit)? = null
    var onUserTaskDismiss: (() -> Unit)? = null
    var onClearScreenClick: (() -> Unit)? = null
    var onMonsterCrushClick: (() -> Unit)? = null
    var onRoomManagementClick: (() -> Unit)? = null
    var onLudoClick: (() -> Unit)? = null
    var onViolationClick: (() -> Unit)? = null
    var onAristocratClick: (() -> Unit)? = null
    var onCopyLinkClick: (() -> Unit)? = null
    var onInviteClick: (() -> Unit)? = null
    var onTaskClick: (() -> Unit)? = null
    var onMusicClick: (() -> Unit)? = null
    /**
     * Takes no argument and returns the new mute state itself. When it is null, the menu just
     * flips its own flag.
     */
    var muteStateProvider: (() -> Boolean)? = null
    /**
     * Receives the current state and returns the state to display. When it is null, the item
     * negates the current flag locally.
     */
    var giftEffectToggle: ((Boolean) -> Boolean)? = null
    var winningMessageToggle: ((Boolean) -> Boolean)? = null
    /**
     * Assigned only in onCreateView. Touching any lazy list before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomInfo: SearchLiveRoomItem
    /**
     * Scoped to the host activity, so the menu gets the same MultiRoomViewModel instance as other
     * users of that activity's provider.
     */
    private val multiRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MultiRoomViewModel::class.java)
    }

    private val roomOwnerUserId: String? by lazy {
        roomInfo.broadcasterInfo?.userId
    }

    /**
     * onCreateView overwrites these from the arguments before any list is built. The argument
     * defaults (mute false, the other two true) are what the items first show.
     */
    private var muteOpen = true
    private var winningMessageOpen = true
    private var giftEffectOpen = true

    private val disposables = CompositeDisposable()

    /**
     * Main grid. filterNotNull drops the hidden entries, so the order below is the display order
     * of whatever remains.
     */
    private val itemBeans by lazy {
        listOf<PartyMenuItemBean?>(
            if ((roomInfo.isRoomOwner
                        || roomInfo.isRoomAdmin
                        || LiveUserExtraInfoModel.userExtraInfo?.userTagList?.any {
                    if (it.isSuperManager()) {
                        return@any true
                    }
                    return@any false
                } == true)
            ) PartyMenuItemBean(
                title = "Room\nManagement",
                iconId = R.drawable.icon_party_room_admin,
                hint = if (multiRoomViewModel.newBgFlag.value) "" else null
            ) {
                onRoomManagementClick?.invoke()
                false
            } else null,

            if (roomInfo.isRoomOwner || roomInfo.isRoomAdmin) {
                PartyMenuItemBean(
                    title = StringsHelper.getString("clear"),
                    iconId = R.drawable.icon_live_clean_screen_pad,
                ) {
                    // Closes the menu before handing off to the clear-screen callback.
                    dismiss()
                    onClearScreenClick?.invoke()
                    false
                }
            } else null,
            PartyMenuItemBean(
                title = StringsHelper.getString(if (muteOpen) "unmute" else "mute"),
                iconId = if (muteOpen) {
                    R.drawable.icon_party_turn_off_sound
                } else {
                    R.drawable.icon_party_turn_on_sound
                }
            ) {
                // Example: with muteOpen false and no provider, newState is true, so the title
                // becomes "unmute" and the flag becomes true. When a provider is set, its answer
                // wins whatever muteOpen holds.
                val newState = muteStateProvider?.invoke() ?: muteOpen.not()
                if (newState) {
                    it.title.value = StringsHelper.getString("unmute")
                    it.iconId.value = R.drawable.icon_party_turn_off_sound
                } else {
                    it.title.value = StringsHelper.getString("mute")
                    it.iconId.value = R.drawable.icon_party_turn_on_sound
                }
                muteOpen = newState
                true
            },
            PartyMenuItemBean(
                title = StringsHelper.getString("winning_msg"),
                iconId = if (winningMessageOpen) {
                    R.drawable.icon_party_winning_message_open
                } else {
                    R.drawable.icon_party_winning_message_close
                }
            ) {
                // Example: with winningMessageOpen true and a toggle that returns false, the icon
                // switches to the closed one and false is stored. With no toggle, the flag is
                // simply inverted.
                val newState = winningMessageToggle?.invoke(winningMessageOpen) ?: winningMessageOpen.not()
                it.iconId.value = if (newState) {
                    R.drawable.icon_party_winning_message_open
                } else {
                    R.drawable.icon_party_winning_message_close
                }
                winningMessageOpen = newState
                true
            },
            PartyMenuItemBean(
                title = StringsHelper.getString("gift_effect"),
                iconId = if (giftEffectOpen) {
                    R.drawable.icon_party_gift_effect_open
                } else {
                    R.drawable.icon_party_gift_effect_close
                }
            ) {
                // Follows the winning-message rule: the callback sees the current flag, and its
                // return value decides both the icon and the stored flag.
                val newState = giftEffectToggle?.invoke(giftEffectOpen) ?: giftEffectOpen.not()
                it.iconId.value = if (newState) {
                    R.drawable.icon_party_gift_effect_open
                } else {
                    R.drawable.icon_party_gift_effect_close
                }
                giftEffectOpen = newState
                true
            },
            messageItem,
            if (LiveStrategyModel.musicEnabled) {
                PartyMenuItemBean(StringsHelper.getString("music"), R.drawable.ic_music) {
                    onMusicClick?.invoke()
                    false
                }
            } else null,
            if (LiveUserExtraInfoModel.userExtraInfo?.userTagList?.any {
                    if (it.isSuperManager()) {
                        return@any true
                    }
                    return@any false
                } == true
            ) PartyMenuItemBean(StringsHelper.getString("violation"), R.drawable.icon_patrol) {
                onViolationClick?.invoke()
                dismiss()
                false
            } else null,
            PartyMenuItemBean(
                StringsHelper.getString("copy_link"),
                R.drawable.minglive_ic_party_share,
            ) {
                onCopyLinkClick?.invoke()
                false
            }
        ).filterNotNull()
    }

    /**
     * Games row. Lucky bag, ludo and monster crush appear only when the room enables or carries
     * them, while super winner is always present. Every entry except super winner dismisses the
     * menu after its callback.
     */
    private val gameItemBeans by lazy {
        listOfNotNull<PartyMenuItemBean>(
            if (roomInfo.enableLuckyBag == true) {
                PartyMenuItemBean(
                    title = StringsHelper.getString("lucky_bag"),
                    iconId = R.drawable.icon_lucky_bag,
                ) {
                    onLuckyBagClick?.invoke()
                    dismiss()
                    false
                }
            } else null,
            PartyMenuItemBean(
                title = StringsHelper.getString("super_winner"),
                iconId = R.drawable.super_winner,
            ) {
                onSuperWinnerClick?.invoke()
                false
            },
            if (roomInfo.ludoGameInfo != null) {
                PartyMenuItemBean(StringsHelper.getString("ludo"), R.drawable.icon_ludo) {
                    onLudoClick?.invoke()
                    dismiss()
                    false
                }
            } else null,
            if (roomInfo.monsterCrushGameInfo != null) {
                PartyMenuItemBean(StringsHelper.getString("monster_crush"), R.drawable.icon_monster_crush) {
                    onMonsterCrushClick?.invoke()
                    dismiss()
                    false
                }
            } else null,
        )
    }

    private val topItemBeans by lazy {
        // Owner is checked before admin, so a room item reporting both maps to RoleOwner.
        val user = if (roomInfo.isRoomOwner) {
            RoleOwner.instance
        } else if (roomInfo.isRoomAdmin) {
            RoleAdmin.instance
        } else {
            RoleAudience.instance
        }

        listOfNotNull(
            PartyMenuItemBean(StringsHelper.getString("user_center_aristocratic"), R.drawable.icon_party_aristocrat) {
                // Opens the aristocrat screen directly instead of through a callback, and only
                // while an activity is attached.
                activity?.let {
                    AristocratActivity.start(it, null)
                }
                false
            },
            PartyMenuItemBean(StringsHelper.getString("mall"), R.drawable.icon_party_decoration_mall) {
                // The mall entry fires onAristocratClick.
                onAristocratClick?.invoke()
                false
            },
            PartyMenuItemBean(
                StringsHelper.getString("user_center_decoration"),
                R.drawable.icon_party_decoration
            ) {
                // Navigates by route path with no extras, and the menu stays open.
                ARouter.getInstance().build("/decorator/center").navigation()
                false
            },
            if (LiveUserExtraInfoModel.userExtraInfo?.diamondReseller == true) {
                PartyMenuItemBean(StringsHelper.getString("diamond_seller"), R.drawable.icon_party_diamond) {
                    // When the native seller home is enabled, this starts
                    // DiamondSellerHomeActivity. Otherwise it opens the seller web page in
                    // HtmlWebViewActivity under the "url" extra. A null URL or a missing context
                    // opens nothing.
                    if (LiveStrategyModel.diamondSellerHomeEnabled) {
                        context?.run {
                            startActivity(
                                Intent(
                                    this@PartyMenuDialog.context,
                                    DiamondSellerHomeActivity::class.java
                                )
                            )
                        }
                    } else {
                        H5UrlManager.getCoinSellerHomeUrl()?.run {
                            context?.let {
                                startActivity(Intent(it, HtmlWebViewActivity::class.java).apply {
                                    putExtra("url", this@run)
                                })
                            }
                        }
                    }
                    false
                }
            } else null,
            if (LiveStrategyModel.isHostCenterEnabled) {
                PartyMenuItemBean(
                    if (LiveStrategyModel.isHostCenterEnabled) StringsHelper.getString("host_center") else StringsHelper.getString("task"),
                    R.drawable.ic_party_menu_task
                ) {
                    onTaskClick?.invoke()
                    false
                }
            } else null,
            if (UserTaskModel.isTaskEntryVisible()) userTaskItem else null,
            if (user is RoleOwner && LiveStrategyModel.isHostCenterEnabled) {
                PartyMenuItemBean(StringsHelper.getString("invite"), R.drawable.icon_party_invite) {
                    onInviteClick?.invoke()
                    false
                }
            } else null
        )
    }

    /**
     * Mirrors the latest unread count, while the displayed value lives in messageItem.num.
     */
    private var messageCount = 0
    private val messageItem by lazy {
        PartyMenuItemBean(
            title = StringsHelper.getString("message_message"),
            iconId = R.drawable.icon_party_message,
        ) {
            // Uses the activity's fragment manager, so the conversation dialog is not a child of
            // this menu.
            activity?.supportFragmentManager?.let {
                ConversationDialog().show(it, "conversationDialog")
            }
            false
        }
    }

    private val userTaskItem: PartyMenuItemBean by lazy {
        // The count starts at -1 when isRedDotStale returns true and at 0 otherwise. A tap saves a
        // new red-dot time and resets the count to 0.
        PartyMenuItemBean(
            title = StringsHelper.getString("task_earnings"),
            iconId = R.drawable.icon_live_user_task,
            num = MutableStateFlow(
                if (UserTaskModel.isRedDotStale()) {
                    -1
                } else {
                    0
                }
            )
        ) {
            UserTaskModel.saveRedDotTime()
            userTaskItem.num.value = 0
            LiveLogHelper.instance.log(LiveLogType.PartyClickToUserTaskPage)
            // The task dialog copies this menu's two task callbacks at the moment it opens, so
            // later reassignments do not reach a dialog already open. It is shown through
            // childFragmentManager, which ties it to this menu.
            UserTaskDialog().apply {
                onPlayGamesListener = onUserTaskCallback
                onSendGiftInRoomsListener = onUserTaskDismiss
            }.show(childFragmentManager, "UserTaskDialog")
            false
        }
    }

    companion object {}

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the "roomInfo" serializable with the typed getSerializable overload on API 33 and
        // above, and with a checked cast below that.
        val arguments = arguments
        val newInfo =
            if (arguments != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable(
                        "roomInfo",
                        SearchLiveRoomItem::class.java
                    )
                } else {
                    (arguments.getSerializable("roomInfo") as? SearchLiveRoomItem)
                }
            } else {
                null
            }
        // A missing or wrongly typed room item throws NullPointerException here, before any list
        // is built.
        roomInfo = newInfo!!
        // These flags must be read before setContent, because the lazy lists take their first
        // titles and icons from them.
        muteOpen = arguments?.getBoolean("key_is_mute_open", false) ?: false
        winningMessageOpen = arguments?.getBoolean("key_is_winning_message_open", true) ?: true
        giftEffectOpen = arguments?.getBoolean("key_is_gift_effect_open", true) ?: true
        return ComposeView(requireContext()).apply {
            setContent {
                MenuDialog(topItemBeans, itemBeans, gameItemBeans)
            }
        }.also { composeView ->
            messageCount = RCManager.getInstance().unreadCount
            messageItem.num.value = messageCount
            disposables.add(
                EventCenter.messageObservable.subscribe(
                    FunctionConsumer(
                        {
                            messageCount = it as Int
                            messageItem.num.value = messageCount
                        },
                        2
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window full width and content height, pinned to the bottom, with no dimming
        // and no decor padding.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setDimAmount(0f)
            decorView?.setPadding(0, 0, 0, 0)
            this.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The messageObservable subscription made in onCreateView is held in disposables, which is
     * acted on here once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
