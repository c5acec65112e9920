/*
 * Shows a screen for adding room admins. Users from the following, follower and in-room audience
 * lists appear in tabs, and each row has a button that grants or revokes the admin relation.
 * Intent extras feed two view models on first use: AddMoreAdminViewModel supplies the paged list
 * for each tab, and RoomAdminViewModel sends the relation change. Each row keeps a local copy of
 * its item's enableState, so a successful call flips the button at once, while failures go through
 * onSetRelationError to a dialog or a toast. onCreate logs the page view, styles the status bar
 * and hosts the Compose tree in a ComposeView.
 */
package com.fensara.live.biz.live.party.room_admin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import androidx.compose.ui.platform.ComposeView
import coil.compose.AsyncImage
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.R
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.PartySetRelationEventData
import com.fensara.live.biz.live.popup.connect.ConnectConfirmDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.levelIcon
import com.fensara.live.widget.compose_ui.CuiTextStyle
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.tabAndHorizontalPager
import com.fensara.live.widget.compose_ui.titleView
import com.fensara.live.widget.compose_ui.theme.Color3

class AddMoreAdminActivity : AppCompatActivity() {

    /**
     * Each extra falls back to an empty string when absent, so later code never sees null but may
     * receive an empty id.
     */
    private val channelId by lazy { intent.getStringExtra("channelId") ?: "" }
    private val roomOwnerUserId by lazy { intent.getStringExtra("roomOwnerUserId") ?: "" }
    private val roomMode by lazy { intent.getStringExtra("roomMode") ?: "" }
    /**
     * Created on first access from a composable. ViewModelProvider keeps the same instance across
     * configuration changes, and the also block copies the current intent values onto it each time
     * this activity creates it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AddMoreAdminViewModel::class.java).also {
            it.channelId = channelId
            it.roomOwnerUserId = roomOwnerUserId
            it.roomMode = roomMode
        }
    }
    /**
     * Only roomId is set here, and it is given the room owner's user id; no other field is
     * assigned before setPartyRoomRelation is called on this instance.
     */
    private val roomAdminViewModel by lazy {
        ViewModelProvider(this).get(RoomAdminViewModel::class.java).also {
            it.roomId = roomOwnerUserId
        }
    }

    // 不显示好友tab
    private val titleList: List<AdminTitle> by lazy { AdminTitle.values().filter { it != AdminTitle.Friends } }

    /**
     * The index comes from tabAndHorizontalPager, which is built from titleList's names, so page N
     * lines up with titleList[N].
     */
    @Composable
    fun PagerItem(index: Int, pagerState: PagerState) {
        ItemPager(titleList[index])
    }

    @Composable
    fun ItemPager(adminTitle: AdminTitle) {
        // Following and Friends read the same flow. Friends is filtered out of titleList, so
        // within this screen only Following, Followers and Room reach this branch.
        var partyRoomRelationList = when (adminTitle) {
            AdminTitle.Following, AdminTitle.Friends -> viewModel.followingList
            AdminTitle.Followers -> viewModel.followerList
            AdminTitle.Room -> viewModel.roomAudiencesList
        }.collectAsLazyPagingItems()
        // Keys join the relation key with the audience user id so rows stay stable across
        // refreshes and page loads; a null user id is appended as the text null.
        SwipeRefreshList(
            collectAsLazyPagingItems = partyRoomRelationList,
            listContent = {
                items(
                    partyRoomRelationList.itemCount,
                    key = partyRoomRelationList.itemKey {
                        "${it.key}${it.audienceUserInfo?.userId}"
                    }
                ) {
                    // The item can be null while its page is still loading; AdminItem then shows
                    // "--" for missing fields and sends an empty user id if tapped.
                    AdminItem(adminTitle, partyRoomRelationList[it])
                }
            }
        )
    }

    @Composable
    fun AdminItem(adminTitle: AdminTitle, itemData: PartyRoomRelation?) {
        // Holds the row's admin flag as Compose state so the button re-renders. It is seeded from
        // itemData and changed only by the success callbacks below, and because remember has no
        // key it keeps its value while this row stays in composition.
        var enableState by remember { mutableStateOf(itemData?.enableState) }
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

            AsyncImage(
                model = userInfo?.avatar,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(48.dp)
                    .clip(RoundedCornerShape(24.dp)),
            )

            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The green dot shows only when isOnLine is exactly true; null counts as
                    // offline.
                    if (itemData?.isOnLine == true) {
                        Box(
                            modifier = Modifier
                                .padding(end = 2.dp)
                                .size(6.dp)
                                .background(Color.Green, RoundedCornerShape(3.dp))
                        )
                    }
                    Text(
                        text = userInfo?.nickname ?: "--",
                        style = CuiTextStyle.Normal.textStyle()
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "ID:",
                        fontSize = 10.sp,
                        color = Color(0xFF8A8F99),
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = userInfo?.uid ?: "--",
                        fontSize = 10.sp,
                        color = Color(0xFF8A8F99),
                    )
                }
                // Only gender 1 gets the blue male styling; any other value, including null, gets
                // the pink badge and female icon.
                var isMale = userInfo?.gender == 1
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(12.dp)
                            .background(
                                if (isMale) Color(0x30427FFF) else Color(0x30FF4290),
                                RoundedCornerShape(7.dp)
                            )
                            .padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(if (isMale) R.drawable.ic_live_male else R.drawable.ic_live_female),
                            contentDescription = null
                        )
                        Text(
                            text = "${userInfo?.age}",
                            modifier = Modifier.padding(start = 2.dp),
                            fontSize = 9.sp,
                            color = if (isMale) Color(0xFF4279FF) else Color(0xFFFF4290),
                        )
                    }
                    (userInfo?.level).levelIcon()?.let {
                        // levelIcon can return null, in which case no level badge is drawn.
                        Image(
                            painter = painterResource(it),
                            modifier = Modifier.padding(start = 4.dp),
                            contentDescription = null
                        )
                    }
                }

            }
            // Any enableState other than 1, including null, shows Add admin, and 1 shows Cancel.
            // Example: a member with enableState 0 sees Add admin and taps it; on success the
            // callback stores 1, so the row recomposes with Cancel.
            if (enableState != 1) {
                Box(contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .width(92.dp)
                        .height(28.dp)
                        .background(
                            Brush.horizontalGradient(
                                0F to Color(0xFFFF56D3),
                                0.4F to Color(0xFFFF465D),
                                1f to Color(0xFFFF807F)
                            ),
                            RoundedCornerShape(14.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Logs the tap before the request, with 1 for adding and the tab's
                            // one-based enum position; for example, the first declared AdminTitle
                            // logs 1.
                            LiveLogHelper.getInstance().logEventData(
                                LiveLogType.AddAdminBtnClick, PartySetRelationEventData(
                                    userInfo?.userId?.toString() ?: "",
                                    1,
                                    adminTitle.ordinal + 1
                                )
                            )
                            // Requests the admin relation with 1 to grant it. Failures go to
                            // onSetRelationError, and the state changes only in the success
                            // lambda, so a failed call leaves the button as it was.
                            roomAdminViewModel.setPartyRoomRelation(
                                userInfo?.userId?.toString() ?: "",
                                1,
                                "admin",
                                "",
                                roomMode,
                                "party",
                                ::onSetRelationError,
                                {
                                    // Writing to itemData keeps the paged object in step, so if
                                    // the row leaves composition and is rebuilt from the same
                                    // object, remember re-seeds from the new value. Assigning the
                                    // local state is what triggers recomposition.
                                    itemData?.enableState = 1
                                    enableState = itemData?.enableState
                                }
                            )

                        }) {
                    Text(
                        text = "Add admin",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }

            } else {
                // 移除管理员
                Box(contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .width(92.dp)
                        .height(28.dp)
                        .background(Color(0xFFF3F3F3), RoundedCornerShape(14.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Logs the removal tap with 0 and the same one-based tab position.
                            LiveLogHelper
                                .getInstance()
                                .logEventData(
                                    LiveLogType.AddAdminBtnClick, PartySetRelationEventData(
                                        userInfo?.userId?.toString() ?: "",
                                        0,
                                        adminTitle.ordinal + 1
                                    )
                                )
                            // The same request with 0 revokes the relation; only the success
                            // lambda switches the row back to Add admin.
                            roomAdminViewModel.setPartyRoomRelation(
                                userInfo?.userId?.toString() ?: "",
                                0,
                                "admin",
                                "",
                                roomMode,
                                "party",
                                ::onSetRelationError,
                                {
                                    // Mirrors the grant path: the item object and the local state
                                    // both move to 0.
                                    itemData?.enableState = 0
                                    enableState = itemData?.enableState
                                }
                            )
                        }) {
                    Text(
                        text = "Cancel",
                        color = Color(0xFF8A8F99),
                        fontSize = 12.sp
                    )
                }
            }

        }
    }

    @Composable
    fun ContentView() {
        // Builds the page: a title bar whose back action finishes the activity, then tabs over a
        // pager that renders one list per entry in titleList.
        Column(
            modifier = Modifier.background(Color.White)
        ) {
            titleView(title = "Add more Admins", onBackClick = {
                finish()
            })
            //用户列表
            Box(modifier = Modifier.background(Color3)) {
                // Tab labels are the enum constant names, so renaming an AdminTitle entry changes
                // the visible label.
                tabAndHorizontalPager(
                    TabConfig(
                        titleList = titleList.map { it.name },
                        unselectedContentColor = Color(0xFFFF4290),
                        background = Color(0xFFC2C2C5),
                        indicatorColor = Color3,
                        selectedContentColor = Color(0xFFFF4290),
                        indicatorWidth = null,
                        indicatorHeight = 4.dp,
                    ),
                ) { index, pagerState ->
                    PagerItem(index, pagerState)
                }
            }
        }

    }

    /**
     * Receives the error code and message from a failed relation change. The two listed codes open
     * a confirm dialog whose title string key is chosen by the code and whose body is the message.
     * Every other code only shows msg as a toast.
     */
    private fun onSetRelationError(code: Int, msg: String) {
        when (code) {
            // 1100038 黑名单，1100039 禁言
            1100038, 1100039 -> {
                ConnectConfirmDialog(
                    this
                ).apply {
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
     * The page-show event is logged on every creation, including re-creation after a configuration
     * change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveLogHelper.getInstance().logEvent(LiveLogType.AddAdminPageShow)
        // Turns on immersive mode and sets a white status bar. The first call takes the window,
        // and the second takes the activity as context.
        window.run {
            //设置沉浸式状态栏
            StatusBarHelper.setImmersive(this@AddMoreAdminActivity, true)
            //设置状态栏颜色
            StatusBarHelper.setStatusBarColor(
                this@AddMoreAdminActivity,
                ContextCompat.getColor(this@AddMoreAdminActivity, com.mingu.live.R.color.white)
            )
        }

        // The Compose content is attached through a ComposeView set as the whole content view. The
        // view models are created only when the composables first read them.
        val composeView =
            ComposeView(this).apply {
                setContent {
                    ContentView()
                }
            }
        setContentView(composeView)
    }


}
