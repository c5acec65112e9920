/*
 * Room management screen of a party room: tabs for the room's admins, muted users and blacklist,
 * each a paged RoomAdminViewModel list. Admin rows grant or revoke the admin relation, and mute or
 * blacklist rows lift the relation at once or set it again through the type and reason dialogs.
 * The admin tab also opens AddMoreAdminActivity. Intent extras: roomOwnerUserId, channelId and
 * roomMode.
 */
package com.fensara.live.biz.live.party.room_admin

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.widget.compose_ui.CuiTextStyle
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.tabAndHorizontalPager
import com.fensara.live.widget.compose_ui.titleView
import com.fensara.live.widget.compose_ui.theme.Color3

/**
 * The row composables are members, so the action classes can take the activity itself and reach
 * its viewModel and the companion helpers for room mode and error display.
 */
class RoomAdminActivity : AppCompatActivity() {

    /**
     * Lazy, so the intent is read on first use, after the activity is attached; a plain
     * initializer runs at construction, before the intent is set. A missing extra gives an empty
     * string.
     */
    private val channelId by lazy { intent.getStringExtra("channelId") ?: "" }
    /**
     * Held in Compose state, so composables that read the value recompose if it is replaced. A
     * missing extra gives an empty string, which the view model then receives as roomId.
     */
    val roomOwnerUserId: MutableState<String> by lazy { mutableStateOf(intent.getStringExtra("roomOwnerUserId") ?: "") }
    /**
     * getRoomMode reads this value for every relation request sent from the rows.
     */
    val roomMode: MutableState<String> by lazy { mutableStateOf(intent.getStringExtra("roomMode") ?: "") }

    /**
     * The three fields are handed to AdminPagingSource in its order (room owner, relation, room
     * mode, channel), as AddMoreAdminActivity also sets roomId to the room owner.
     */
    val viewModel by lazy {
        // ViewModelProvider returns the same view model across configuration changes. This block
        // runs once per activity instance, so each new instance writes the three fields again from
        // its own intent.
        ViewModelProvider(this).get(RoomAdminViewModel::class.java).also {
            it.roomId = roomOwnerUserId.value
            it.ownerId = roomMode.value
            it.sessionToken = channelId
        }
    }

    /**
     * The order must match PagerItem's indices: tab 0 is the admin list, tab 1 the mute list and
     * tab 2 the blacklist.
     */
    private val titleList by lazy {
        listOf(StringsHelper.getString("admin"), StringsHelper.getString("mute"), StringsHelper.getString("blacklist"))
    }

    /**
     * Shared row for all three tabs: avatar, name and id on the left, with the caller's content
     * placed at the right end.
     */
    @Composable
    fun UserRow(itemData: PartyRoomRelation?, content: @Composable () -> Unit) {
        // With a null item, every text falls back to "--" and the avatar model is null.
        val userInfo = itemData?.audienceUserInfo
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 6.dp)
                .fillMaxWidth()
                .height(80.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 24dp corner on a 48dp square makes the avatar a circle.
            AsyncImage(
                model = userInfo?.avatar,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(48.dp)
                    .clip(RoundedCornerShape(24.dp)),
            )
            // weight(1f) takes the width left over by the avatar and the content, which pushes the
            // content to the row's end.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The green dot shows only when isOnLine is true; false or null hides it.
                    if (itemData?.isOnLine == true) {
                        Box(
                            modifier = Modifier
                                .padding(end = 2.dp)
                                .size(6.dp)
                                .background(Color.Green, RoundedCornerShape(3.dp))
                        )
                    }
                    Text(text = userInfo?.nickname ?: "--", style = CuiTextStyle.Normal.textStyle())
                }
                Text(text = "ID:${userInfo?.uid ?: "--"}", fontSize = 10.sp, color = Color(0xFF8A8F99))
            }
            content()
        }
    }

    /**
     * A 92 by 28 dp pill. The unhighlighted state uses a two-stop gradient of one grey, so both
     * states pass a Brush to background. A click shows no ripple because indication is null.
     */
    @Composable
    fun ActionButton(text: String, highlighted: Boolean, onClick: () -> Unit) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .width(92.dp)
                .height(28.dp)
                .background(
                    if (highlighted) Brush.horizontalGradient(listOf(Color(0xFFFF56D3), Color(0xFFFF807F)))
                    else Brush.horizontalGradient(listOf(Color(0xFFF3F3F3), Color(0xFFF3F3F3))),
                    RoundedCornerShape(14.dp)
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
        ) {
            Text(text = text, color = if (highlighted) Color.White else Color(0xFF8A8F99), fontSize = 12.sp)
        }
    }

    /**
     * An admin row: enableState 1 offers removal, anything else offers adding the admin again.
     */
    @Composable
    fun AdminItem(itemData: PartyRoomRelation?) {
        // remember has no key, so the state is seeded from the item once. After that it changes
        // through the action classes, which on success write the item first and then this state.
        val enableState = remember { mutableStateOf(itemData?.enableState) }
        UserRow(itemData) {
            if (enableState.value == 1) {
                // UserRow's content lambda has no receiver, so this is the activity itself.
                ActionButton("Cancel", false, RemoveAdminAction(itemData, this, enableState))
            } else {
                // Any value other than 1, including 0 and null, offers adding.
                ActionButton("Add admin", true, AddAdminAction(itemData, this, enableState))
            }
        }
    }

    /**
     * A mute or blacklist row with the user's aristocrat label and the time it was set. While the
     * relation holds (enableState 1) the button lifts it directly; otherwise it sets it again
     * through the type and reason dialogs.
     */
    @Composable
    fun BlockOrMuteItem(itemData: PartyRoomRelation?, isBlock: Boolean) {
        // Seeded once from the item, as in AdminItem; the block and mute actions receive it so
        // they can flip the button.
        val enableState = remember { mutableStateOf(itemData?.enableState) }
        UserRow(itemData) {
            // The Column's ColumnScope receiver is why the actions below name
            // this@RoomAdminActivity rather than this.
            Column(horizontalAlignment = Alignment.End) {
                // The factory creates the ImageView once, and the update lambda runs again on
                // recomposition with this row's item.
                AndroidView<ImageView>(
                    factory = BlockOrMuteItemImageFactory,
                    modifier = Modifier.height(14.dp),
                    update = BlockOrMuteItemUpdateLambda(itemData)
                )
                // A null timeString shows as an empty line.
                Text(text = itemData?.timeString ?: "", fontSize = 9.sp, color = Color(0xFF8A8F99))
                if (enableState.value == 1) {
                    // The same isBlock flag picks the string keys and is handed to the action, so
                    // one composable serves both the mute and the blacklist tabs.
                    ActionButton(
                        StringsHelper.getString(if (isBlock) "unblock" else "unmute"), false,
                        BlockOrMuteDirectAction(itemData, this@RoomAdminActivity, isBlock, enableState)
                    )
                } else {
                    ActionButton(
                        StringsHelper.getString(if (isBlock) "blacklist" else "mute"), true,
                        BlockOrMuteReasonAction(itemData, this@RoomAdminActivity, isBlock, enableState)
                    )
                }
            }
        }
    }

    /**
     * Index 0 shows the admins, index 1 the muted users, and any other index the blacklist.
     */
    @Composable
    fun PagerItem(index: Int) {
        when (index) {
            0 -> {
                // Collects the view model's paging flow while this page is composed. Each tab
                // collects its own list, so each pages and refreshes on its own.
                val list = viewModel.adminList.collectAsLazyPagingItems()
                // The Box lets the add-more button float over the list's bottom edge.
                Box(modifier = Modifier.fillMaxSize()) {
                    SwipeRefreshList(
                        collectAsLazyPagingItems = list,
                        footView = AdminPagerFooterLambda,
                        listContent = AdminPagerListLambda(list, this@RoomAdminActivity)
                    )
                    // Aligned to the bottom center, the button covers the list's last rows unless
                    // the footer leaves room under them.
                    Box(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp)) {
                        ActionButton(
                            StringsHelper.getString("room_admin_add_more"), true,
                            AdminPagerAddMoreLambda(this@RoomAdminActivity, this@RoomAdminActivity)
                        )
                    }
                }
            }
            1 -> {
                val list = viewModel.muteList.collectAsLazyPagingItems()
                // No receiver lambda encloses this call, so this is the activity.
                SwipeRefreshList(collectAsLazyPagingItems = list, listContent = RoomAdminMutePageList(list, this))
            }
            else -> {
                val list = viewModel.blockList.collectAsLazyPagingItems()
                SwipeRefreshList(collectAsLazyPagingItems = list, listContent = BlockPagerListBuilder(list, this))
            }
        }
    }

    @Composable
    fun ContentView() {
        Column(modifier = Modifier.background(Color.White)) {
            // The back arrow finishes the activity.
            titleView(title = StringsHelper.getString("room_admin_title"), onBackClick = { finish() })
            Box(modifier = Modifier.background(Color3)) {
                // The pager lambda passes the page index to PagerItem and ignores its second
                // argument. A null indicatorWidth leaves the width to TabConfig.
                tabAndHorizontalPager(
                    TabConfig(
                        titleList = titleList,
                        selectedContentColor = Color(0xFFFF4290),
                        unselectedContentColor = Color(0xFFC2C2C5),
                        background = Color3,
                        indicatorColor = Color(0xFFFF4290),
                        indicatorWidth = null,
                        indicatorHeight = 4.dp,
                    ),
                ) { index, _ ->
                    PagerItem(index)
                }
            }
        }
    }

    /**
     * 1100038 (blacklist) and 1100039 (mute) open a confirm dialog with the message; any other
     * code shows it as a toast.
     */
    fun onSetRelationError(code: Int, msg: String) {
        // Each matching error builds and shows a new dialog. The title key depends on which of the
        // two codes came back, and the server message fills the content.
        when (code) {
            1100038, 1100039 -> {
                ConnectConfirmDialog(this).apply {
                    titleText =
                        StringsHelper.getString(if (code == 1100038) "room_relation_blacklist_error_title" else "room_relation_mute_error_title")
                    contentText = msg
                    confirmText = StringsHelper.getString("got_it")
                }.show()
            }
            else -> ToastUtils.show(msg)
        }
    }

    /**
     * setContentView gets a ComposeView, so ContentView draws the whole screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is set to immersive and white, to match the white title area at the top
        // of ContentView.
        StatusBarHelper.setImmersive(this, true)
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, com.mingu.live.R.color.white))
        setContentView(ComposeView(this).apply {
            setContent {
                ContentView()
            }
        })
    }

    /**
     * These static helpers take the activity as a parameter, so the action classes, which live
     * outside it, can read the private channelId and route errors.
     */
    companion object {
        /** Bottom space under the admin list, so its last row clears the add-more button. */
        @JvmField
        val footViewContent: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(60.dp))
        }

        /**
         * If the lazy channelId has not been read yet, this call triggers the intent read.
         */
        @JvmStatic
        fun getChannelId(activity: RoomAdminActivity): String = activity.channelId

        /**
         * Returns the state's current value, so a replaced roomMode is picked up by the next
         * request.
         */
        @JvmStatic
        fun getRoomMode(activity: RoomAdminActivity): String = activity.roomMode.value

        /**
         * AddAdminAction and RemoveAdminAction send their error callbacks here, and
         * onSetRelationError then chooses a dialog or a toast by the code.
         */
        @JvmStatic
        fun showRoomRelationError(activity: RoomAdminActivity, code: Int, message: String) =
            activity.onSetRelationError(code, message)
    }
}
