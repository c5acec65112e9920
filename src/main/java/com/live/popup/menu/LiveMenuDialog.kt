/*
 * A bottom-anchored menu dialog for the anchor's live room. Its body is a Compose grid of its menu
 * items, then the games from the shared party-room view model; tapping a game notifies the host
 * and closes the dialog. The menu items are a lazily cached list, each wired to one Callback method.
 * The list is built from room data in the activity-scoped view models. Every show() patches the
 * mic, leave and admin entries so their titles, icons and hints match the current room state.
 * Dismissal happens on any tap outside the panel, on a game tap, or as soon as the party-room
 * input text becomes non-empty.
 */
package com.live.popup.menu

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.core.view.WindowCompat
import com.live.AnchorLiveRoomViewModel
import com.live.stream.AnchorStreamViewModel
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.JoyGameViewModel
import com.fensara.live.biz.game.joy_game.dialog_party_room.PartyRoomJoyGameViewModel
import com.fensara.live.biz.liv.game_diamond.DiamondSelectViewModel
import com.fensara.live.biz.liv.game_diamond.GameDiamondInfoView
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.popup.menu.ItemView
import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean
import com.fensara.live.biz.live.party.role.RoleAdmin
import com.fensara.live.biz.live.party.role.RoleAudience
import com.fensara.live.biz.live.party.role.RoleOwner
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.UserTaskModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp as dpToPx
import com.fensara.live.widget.RoundRectDrawable
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * 主播直播间Menu弹窗
 */
class LiveMenuDialog(
    val activity: FragmentActivity,
    internal val callback: Callback,
) : ComponentDialog(activity) {

    /**
     * These view models come from ViewModelProvider(activity), so they are the same instances
     * other screens of this activity use. Each is created only the first time it is read.
     */
    internal val partyRoomViewModel by lazy {
        ViewModelProvider(activity).get(PartyRoomJoyGameViewModel::class.java)
    }

    internal val joyGameViewModel by lazy {
        ViewModelProvider(activity).get(JoyGameViewModel::class.java)
    }

    internal val anchorLiveRoomViewModel by lazy {
        ViewModelProvider(activity).get(AnchorLiveRoomViewModel::class.java)
    }

    private val anchorStreamViewModel by lazy {
        ViewModelProvider(activity).get(AnchorStreamViewModel::class.java)
    }

    private val diamondSelectViewModel by lazy {
        ViewModelProvider(activity).get(DiamondSelectViewModel::class.java)
    }

    /**
     * Set by the host. It runs after a game tile is tapped, once the dialog has already been
     * dismissed, and receives the game's name and its jackpot image URL.
     */
    var onItemClick: ((gameName: String, icon: String) -> Unit)? = null

    /**
     * Set by the host to run the gift entry through its own gift button; without it the entry
     * calls onGiftRecord.
     */
    var onGiftClick: (() -> Unit)? = null

    init {
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        // A zero dim amount leaves the live room behind fully visible. The zero decor padding,
        // MATCH_PARENT width and bottom gravity make the panel span the screen edge to edge and
        // sit at the bottom, with its height set by its content.
        window?.setDimAmount(0f)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.anchor_minglive_dialog_live_menu)
        // Dialog.onCreate runs once per dialog instance, on the first show(), so one VisitGameMenu
        // entry is logged per instance. Kotlin's nullable toString() turns a missing room or
        // channel into the text "null", so with no room info loaded toUserId is "null".
        LiveLogHelper.getInstance().addLogEntry(
            LiveLogType.VisitGameMenu,
            FromUserIdEventData(
                from_user_id = AccountModel.getUserId().toString(),
                to_user_id = anchorLiveRoomViewModel.roomInfo.value?.data?.broadcasterInfo?.userId.toString(),
                channel_id = anchorLiveRoomViewModel.liveRoomEssential.value?.channelId.toString(),
            )
        )

        // The radius is converted from 20 dp to pixels. The first four entries of the array get
        // that radius and the last four are zero, so only one pair of corners is rounded.
        val radius = 20.dpToPx
        findViewById<View>(R.id.root).background = RoundRectDrawable.create(
            0xff2c2449.toInt(),
            floatArrayOf(
                radius, radius, radius, radius,
                0f, 0f, 0f, 0f
            )
        )

        val rv = findViewById<ComposeView>(R.id.cv_game)
        rv.setContent {
            Column(
                Modifier
                    .height((LocalConfiguration.current.screenHeightDp.dp) * 0.75f)
            ) {
                // observeAsState starts as null until the LiveData has a value, so the grid shows
                // an empty list rather than failing.
                val gameList = partyRoomViewModel.gameList.observeAsState()
                // Four fixed columns with 25 dp between rows. For example, ten games lay out as
                // rows of 4, 4 and 2.
                LazyVerticalGrid(columns = GridCells.Fixed(4),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(25.dp),
                    userScrollEnabled = true,
                    content = {
                        items(menuItems.size) { ItemView(menuItems[it]) }
                        items(
                            gameList.value ?: listOf(),
                            span = { GridItemSpan(1) },
                        ) {
                            // The clip comes before clickable so the press ripple stays inside the
                            // 16 dp rounded shape.
                            Column(
                                Modifier
                                    .clip(RoundedCornerShape(16.dp))
                                    .clickable {
                                        // The order is: notify the host, dismiss, then pass the
                                        // tapped game's name and image URL to onItemClick.
                                        callback.onSuperWinner()
                                        dismiss()
                                        onItemClick?.invoke(
                                            it.tag,
                                            it.imageUrl.orEmpty(),
                                        )
                                    },
                            ) {
                                Text(
                                    it.tag,
                                    fontSize = 10.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    textAlign = TextAlign.Center,
                                    color = Color.White,
                                    modifier = Modifier.padding(8.dp)
                                )
                            }
                        }
                    })
                // This sits under the grid inside the same height-capped column.
                GameDiamondInfoView(activity)
            }
        }

        // The empty area outside the panel acts as a tap-to-close zone. The debounced listener
        // ignores rapid repeated taps.
        findViewById<View>(R.id.v_empty).setOnDebouncedClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // The collection is scoped to the dialog's lifecycle and starts on every show. Empty
        // values are ignored, and the first non-empty input text closes the menu.
        lifecycleScope.launch {
            partyRoomViewModel.inputText
                .filter { it.isNotEmpty() }
                .collect {
                    dismiss()
                }
        }
    }

    /**
     * This is read when menuItems is first built and again on every show(), to pick between the
     * leave and back titles.
     */
    var isLeaving = false
    var onDismiss : (() -> Unit)? = null

    override fun show() {
        // super.show() comes first: on the first call it runs onCreate, and the menuItems read
        // below then builds the list.
        super.show()
        run {
            // The mic entry is found by its current icon, which may be any of the three mic
            // drawables that earlier show() calls could have set.
            menuItems.find {
                it.iconId.value == R.drawable.minglive_connect_settings_microphone ||
                        it.iconId.value == R.drawable.minglive_connect_settings_microphone_disable ||
                        it.iconId.value == R.drawable.ic_liveroom_anchor_micro_status_off
            }?.let { item ->
                lifecycleScope.launch {
                    // a mic status of 0 means the mic is off
                    val isMute =
                        anchorLiveRoomViewModel.roomInfo.value?.data?.micStatus != 0
                    // canClose is true unless the room explicitly reports false, so missing mic
                    // info counts as closable.
                    val canClose = anchorLiveRoomViewModel.roomInfo.value?.data?.roomMicInfoResp?.canClose != false
                    item.title.value =
                        if (isMute) StringsHelper.getString("party_seat_operation_turn_off_micro") else StringsHelper.getString(
                            "party_seat_operation_turn_on_micro"
                        )
                    // For example, micStatus 1 with canClose false gives the disable icon, and
                    // micStatus 0 gives the plain microphone icon. When room info is null,
                    // micStatus compares unequal to 0 and canClose defaults to true, so the
                    // status-off icon is used.
                    item.iconId.value = if (isMute && canClose) {
                            R.drawable.ic_liveroom_anchor_micro_status_off
                        } else if (isMute) {
                            R.drawable.minglive_connect_settings_microphone_disable
                        } else {
                            R.drawable.minglive_connect_settings_microphone
                        }
                }
            }
        }
        // Only the leave title is refreshed here. The entry keeps the same icon, which is why the
        // icon can be used to find it.
        menuItems.find {
            it.iconId.value == R.drawable.ic_anchor_menu_btn_leave
        }?.let { item ->
            lifecycleScope.launch {
                item.title.value =
                    StringsHelper.getString(if (isLeaving) "anchor_leave_back" else "anchor_menu_leave")
            }
        }
        // The admin entry exists only for owners and admins. Its "New" hint follows the red-dot
        // flow's current value each time the menu is shown.
        menuItems.find {
            it.iconId.value == R.drawable.icon_party_room_admin
        }?.let { item ->
            item.hint.value = if (anchorLiveRoomViewModel.getRedDotFlow().value) {
                "New"
            } else null
        }
    }

    /**
     * Implemented by the host screen. Each menu entry invokes one of these methods, and every game
     * entry and game tile goes through onSuperWinner.
     */
    interface Callback {

        fun onGiftRecord()

        fun onTaskEarnings()

        fun onMessage()

        fun onSettings()

        fun onRoomManagement()

        fun onCopyLink()

        fun onMirror()

        fun onClear()

        fun onInvite()

        fun onSuperWinner()

        fun onMicToggle()

        fun onMicStateChanged(isMicOn: Boolean)

        fun onLeave()

    }

    /**
     * Built once, on first access. Role, initial mic state, and the music, task and admin entries
     * are fixed at that moment; later show() calls change only titles, icons and hints. The
     * entries are added in this order: Gift, Message, optional Music, Mic, Leave, optional Task,
     * optional Room Management, Copy Link, Mirror, Clear and Invite.
     */
    internal val menuItems: List<PartyMenuItemBean> by lazy {
        val list = mutableListOf<PartyMenuItemBean>()

        val data = anchorLiveRoomViewModel.roomInfo.value?.data
        // Owner takes precedence over admin. Missing room data falls back to RoleAudience, which
        // hides Room Management.
        val role = if (data?.isRoomOwner() == true) {
            RoleOwner()
        } else if (data?.isRoomAdmin() == true) {
            RoleAdmin()
        } else {
            RoleAudience()
        }

        // Gift
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString("anchor_menu_gift_charms"),
                R.drawable.minglive_ic_menu_gift_record,
                clickEvent = {
                    onGiftClick?.invoke() ?: callback.onGiftRecord()
                    false
                },
            )
        )

        // Message
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString("anchor_menu_message"),
                R.drawable.live_im_message,
                clickEvent = {
                    callback.onMessage()
                    dismiss()
                    false
                },
            )
        )

        // Music
        if (LiveStrategyModel.isMusicEnabled) {
            // Added only if music is enabled when the list is built. Its tap dismisses first and
            // then calls onSettings.
            list.add(
                PartyMenuItemBean(
                    StringsHelper.getString("anchor_menu_music"),
                    R.drawable.ic_music,
                    clickEvent = {
                        callback.run {
                            // Inside callback.run, `this` is the callback, so the label makes it
                            // clear that the dialog is the object being dismissed.
                            this@LiveMenuDialog.dismiss()
                            callback.onSettings()
                        }
                        false
                    },
                ),
            )
        }

        // MIC
        val micStatus = data
        // A null room also counts as mic on. The icon set here is only the starting one; show()
        // replaces it using micStatus and canClose.
        val isMicOn = micStatus?.micStatus != 0
        list.add(
            PartyMenuItemBean(
                if (isMicOn) StringsHelper.getString("party_seat_operation_turn_off_micro") else StringsHelper.getString("party_seat_operation_turn_on_micro"),
                if (isMicOn) {
                    R.drawable.minglive_connect_settings_microphone_disable
                } else {
                    R.drawable.minglive_connect_settings_microphone
                },
                clickEvent = {
                    callback.onMicToggle()
                    false
                }
            )
        )

        // Leave
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString(if (isLeaving) "anchor_leave_back" else "anchor_menu_leave"),
                R.drawable.ic_anchor_menu_btn_leave,
                clickEvent = {
                    callback.onLeave()
                    dismiss()
                    false
                },
            ),
        )

        // Task
        if (UserTaskModel.isTaskEntryVisible()) {
            // The task entry is gated on the task model at build time, so it does not appear or
            // vanish while this dialog instance lives.
            list.add(
                PartyMenuItemBean(
                    StringsHelper.getString("task_earnings"),
                    R.drawable.icon_live_room_task,
                    clickEvent = {
                        callback.run {
                            this@LiveMenuDialog.dismiss()
                            callback.onTaskEarnings()
                        }
                        false
                    },
                ),
            )
        }

        // Room Administration
        if (role is RoleOwner || role is RoleAdmin) {
            // The label is a fixed string with a line break rather than a looked-up string key,
            // and its hint uses the same red-dot rule as show().
            list.add(
                PartyMenuItemBean(
                    "Room\nManagement",
                    R.drawable.icon_party_room_admin,
                    clickEvent = {
                        callback.onRoomManagement()
                        dismiss()
                        false
                    },
                    hint = if (anchorLiveRoomViewModel.getRedDotFlow().value) {
                        "New"
                    } else null
                ),
            )
        }

        // Copy Link
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString("copy_link"),
                R.drawable.minglive_ic_live_share,
                clickEvent = {
                    callback.onCopyLink()
                    dismiss()
                    false
                },
            )
        )

        // Mirror
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString("mirror_image"),
                R.drawable.ic_room_menu_btn_live_mirror,
                clickEvent = {
                    callback.onMirror()
                    false
                },
            )
        )

        // Clear
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString("clear"),
                R.drawable.icon_live_clean_screen_pad,
                clickEvent = {
                    callback.onClear()
                    dismiss()
                    false
                },
            )
        )

        // Invite
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString("invite"),
                R.drawable.icon_anchor_invite,
                clickEvent = {
                    callback.onInvite()
                    dismiss()
                    false
                },
            ),
        )
        // The mutable builder is exposed as a read-only List.
        list
    }

    /**
     * Also cached on first access. Lucky Bag appears only when enableLuckyBag is true, Super
     * Winner always appears, and Ludo and Monster Crush appear when their game info is present.
     * For example, lucky bag enabled with only Ludo info gives three entries.
     */
    internal val gameItems: List<PartyMenuItemBean> by lazy {
        val list = mutableListOf<PartyMenuItemBean>()

        if (anchorLiveRoomViewModel.roomInfo.value?.data?.enableLuckyBag == true) {
            // Lucky Bag
            list.add(
                PartyMenuItemBean(
                    StringsHelper.getString("lucky_bag"),
                    R.drawable.icon_lucky_bag,
                    clickEvent = {
                        callback.run {
                            // Each game entry notifies the host through onSuperWinner and then
                            // dismisses the dialog.
                            callback.onSuperWinner()
                            dismiss()
                        }
                        false
                    },
                ),
            )
        }
        // Super Winner Lucky
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString("super_winner"),
                R.drawable.super_winner,
                clickEvent = {
                    callback.run {
                        callback.onSuperWinner()
                        dismiss()
                    }
                    false
                },
            ),
        )


        // With no room data, only Super Winner is added, because the lucky-bag check above also
        // fails on null.
        anchorLiveRoomViewModel.roomInfo.value?.data?.let {
            if (it.ludoGameInfo != null) {
                list.add(
                    PartyMenuItemBean(
                        StringsHelper.getString("ludo"),
                        R.drawable.icon_ludo,
                        clickEvent = {
                            callback.run {
                                callback.onSuperWinner()
                                dismiss()
                            }
                            false
                        },
                    ),
                )
            }
            // This check is independent of the Ludo check, so a room can offer both games, either
            // one, or neither.
            if (it.monsterCrushGameInfo != null) {
                list.add(
                    PartyMenuItemBean(
                        StringsHelper.getString("monster_crush"),
                        R.drawable.icon_monster_crush,
                        clickEvent = {
                            callback.run {
                                callback.onSuperWinner()
                                dismiss()
                            }
                            false
                        },
                    ),
                )
            }
        }


        // The order is Lucky Bag, Super Winner, Ludo, then Monster Crush, skipping any that are
        // absent.
        list
    }
}
