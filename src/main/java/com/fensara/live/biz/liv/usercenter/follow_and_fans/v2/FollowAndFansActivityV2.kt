/*
 * Shows a two-tab list of the current user's relations, one tab for people they follow and one for
 * their followers, each as a paged swipe-to-refresh list fed by the view model. Tapping an avatar
 * opens either the person's profile or their live room. The button on each row follows or
 * unfollows through the API. A successful change marks every other tab as stale in refreshFlags.
 * When the user later switches to a stale tab, ContentView reloads it through the LazyPagingItems
 * that ItemPager stored in pagingItemsMap, so a tab can only be reloaded after its pager page has
 * been composed once.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans.v2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.opensource.svgaplayer.SVGAImageView
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.R
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getErrorMessage
import com.fensara.live.utils.getLevelIcon
import com.fensara.live.utils.playSvga
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.TitleView
import com.fensara.live.widget.compose_ui.tabAndHorizontalPager
import com.fensara.live.widget.compose_ui.theme.Color3
import kotlinx.coroutines.launch

/**
 * Registered as a router destination; the caller may pass an Int extra named "position" to choose
 * the first tab.
 */
@Route(path = "/user/follow_and_fans")
class FollowAndFansActivityV2 : AppCompatActivity() {

    /**
     * Resolved lazily and first used during composition, which happens after onCreate has attached
     * the activity, so ViewModelProvider can scope it to this activity.
     */
    private val viewModel: FollowAndFansViewModel by lazy { ViewModelProvider(this)[FollowAndFansViewModel::class.java] }
    /**
     * FriendTitle has exactly Friends, Following and Followers, as the exhaustive when blocks
     * show, so this leaves two tabs in enum declaration order; pager indices and tab labels both
     * index into this list.
     */
    private val titleList by lazy { FriendTitle.values().filter { it != FriendTitle.Friends } }
    /**
     * Used as a page index into titleList and also seeds ContentView's currentPage.
     */
    private val initialPosition by lazy { intent.getIntExtra("position", 0) }

    // Tabs whose list must be reloaded the next time they are selected
    private val refreshFlags = mutableMapOf<FriendTitle, Boolean>()
    /**
     * Filled as each tab's pager page composes; a tab that has never been shown has no entry, so a
     * refresh requested for it finds nothing to call.
     */
    private val pagingItemsMap = mutableMapOf<FriendTitle, LazyPagingItems<RelationBean>>()

    /**
     * Picks the paging flow for the tab, collects it into LazyPagingItems and renders each loaded
     * row; Friends would read the same following flow as Following.
     */
    @Composable
    fun ItemPager(friendTitle: FriendTitle) {
        val list = when (friendTitle) {
            FriendTitle.Friends, FriendTitle.Following -> {
                viewModel.followingList.collectAsLazyPagingItems()
            }

            FriendTitle.Followers -> {
                viewModel.followerList.collectAsLazyPagingItems()
            }
        }
        // Rewritten on every recomposition, so the map always points at the instance that is
        // currently on screen.
        pagingItemsMap[friendTitle] = list
        SwipeRefreshList(list) {
            // Keys come from each bean's key so rows keep their remembered state, such as follow
            // status, across reloads; indexes whose item is still null (placeholders) render
            // nothing.
            items(
                count = list.itemCount,
                key = list.itemKey { it.key }
            ) { index ->
                list[index]?.also {
                    RelationItem(it, friendTitle)
                }
            }
        }
    }

    /**
     * Lays out one card: avatar on the left, a weighted name and badge column in the middle, the
     * follow button on the right, then a fixed 14dp end gap.
     */
    @Composable
    fun RelationItem(data: RelationBean, friendTitle: FriendTitle) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 6.dp)
                .fillMaxWidth()
                .height(80.dp)
                .background(Color.White, shape = RoundedCornerShape(10.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A live user gets a 58dp tall box instead of 54dp so the 14dp live badge fits at the
            // bottom: the 48dp avatar is centred from 5dp to 53dp, and the badge spans 44dp to
            // 58dp, overlapping the avatar's lower edge.
            Box(modifier = Modifier
                .padding(start = 14.dp)
                .width(54.dp)
                .height(if (data.channelId == null) 54.dp else 58.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Without a channel the tap opens the profile, and only when userId is
                    // present; with a channel it opens the room in a coroutine, passing the tab's
                    // log value.
                    if (data.channelId == null) {
                        data.userId?.also {
                            DetailV2Activity.openDetail(it)
                        }
                    } else {
                        lifecycleScope.launch {
                            OpenRoomFactory.resolveRoomStatus().openWithPwd(data.channelId, friendTitle.log)
                        }
                    }
                }) {
                // Pink 54dp ring drawn behind the avatar only for users who are in a live room.
                if (data.channelId != null) {
                    Box(
                        modifier = Modifier
                            .size(54.dp)
                            .clip(RoundedCornerShape(27.dp))
                            .border(1.dp, colorResource(id = com.mingu.live.R.color.color_ffff4290))
                    )
                }
                AsyncImage(
                    model = data.avatarUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .align(Alignment.Center)
                )
                if (data.channelId != null) {
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(14.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                colorResource(id = com.mingu.live.R.color.color_ffff4290),
                                shape = RoundedCornerShape(7.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The factory runs only when the view is created, so the SVGA animation
                        // starts once per badge rather than on every recomposition.
                        AndroidView(
                            factory = {
                                SVGAImageView(this@FollowAndFansActivityV2).apply {
                                    playSvga("live_state.svga", -1)
                                }
                            },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                Row {
                    // Green 6dp dot before the name for online users.
                    if (data.isOnLine) {
                        Box(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .size(6.dp)
                                .background(
                                    colorResource(id = com.mingu.live.R.color.color_ff09F147),
                                    shape = RoundedCornerShape(3.dp)
                                )
                        )
                    }
                    Text(
                        text = data.name ?: "--",
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 12.sp,
                    )
                }
                Row {
                    // The chip appears if either age or gender is known; gender 1 selects the blue
                    // tint and male icon, and any other value, including null, selects pink and
                    // the female icon.
                    if (data.age != null || data.gender != null) {
                        Row(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .wrapContentSize()
                                .background(
                                    color = if (data.gender == 1) Color(0x30427FFF) else Color(0x30FF4290),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 1.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(if (data.gender == 1) R.drawable.ic_live_male_type2 else R.drawable.ic_live_female_type2),
                                modifier = Modifier.size(10.dp),
                                contentDescription = "",
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            Text(
                                text = "${data.age ?: "--"}",
                                color = Color.White,
                                fontSize = 9.sp,
                            )
                        }
                    }
                    // The level icon is turned into an Int and used as a drawable resource id; a
                    // null result hides the level badge.
                    getLevelIcon(data.level)?.let {
                        Image(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .width(40.dp)
                                .height(15.dp),
                            painter = painterResource(it.toInt()),
                            contentDescription = ""
                        )
                    }
                    // Medal is an image model loaded by Coil, shown only when present.
                    data.medal?.also {
                        AsyncImage(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .width(42.dp)
                                .height(12.dp),
                            contentDescription = "",
                            model = it
                        )
                    }
                    if (data.isReseller) {
                        Image(
                            painter = painterResource(R.drawable.minglive_ic_reseller),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .width(30.dp)
                                .height(14.dp)
                        )
                    }
                    if (data.showAgentTag) {
                        Image(
                            painter = painterResource(R.drawable.mark_agent),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .width(30.dp)
                                .height(14.dp)
                        )
                    }
                }
            }
            // Sits after the weight(1f) column, which takes all spare width, so the button stays
            // at the card's right edge.
            CancelFriendView(data, friendTitle)
            Spacer(modifier = Modifier.width(14.dp))
        }
    }

    /**
     * Shows an unfollow icon when the user is followed and a follow icon otherwise; tapping calls
     * the matching API and flips local state only after the server reports success.
     */
    @Composable
    fun CancelFriendView(bean: RelationBean?, friendTitle: FriendTitle) {
        // Seeded from the bean only on first composition of this row; since rows are keyed, the
        // state stays with the same person.
        val isFollow = remember { mutableStateOf(bean?.isFollow ?: false) }
        Image(
            painter = painterResource(
                if (isFollow.value) {
                    R.drawable.icon_cancel_gray
                } else {
                    R.drawable.icon_follow
                }
            ),
            modifier = Modifier
                .width(41.dp)
                .height(28.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The API calls need a user id; without one only an error toast is shown.
                    if (bean?.userId != null) {
                        lifecycleScope.launch {
                            LoadingTask.withLoading {
                                // Current state chooses the call: followed means unfollow, not
                                // followed means follow; Friends produces no request and so falls
                                // into the failure branch.
                                val response = when (friendTitle) {
                                    FriendTitle.Following,
                                    FriendTitle.Followers -> {
                                        if (isFollow.value) {
                                            LiveApiService.unfollow(
                                                bean.userId)
                                        } else {
                                            LiveApiService.follow(
                                                bean.userId)
                                        }
                                    }

                                    FriendTitle.Friends -> null
                                }
                                // Success requires data to be exactly true. Both the bean and the
                                // state are flipped so a recomposed row built from the cached bean
                                // agrees with the button. Every tab except the current one is
                                // marked stale; for example, unfollowing on Following marks
                                // Followers for reload.
                                val message = if (response?.data == true) {
                                    bean.isFollow = !isFollow.value
                                    isFollow.value = !isFollow.value
                                    titleList.forEach {
                                        if (it != friendTitle) {
                                            refreshFlags[it] = true
                                        }
                                    }
                                    StringsHelper.getString("success")
                                } else {
                                    // Called on a nullable response, so getErrorMessage must
                                    // accept a null receiver; this covers the Friends case.
                                    response.getErrorMessage()
                                }
                                // One toast for either outcome, shown inside the loading wrapper.
                                ToastUtils.showToast(message)
                            }
                        }
                    } else {
                        ToastUtils.showToast("error:userId is null!!")
                    }
                },
            contentDescription = ""
        )
    }

    @Composable
    fun ContentView(initialPage: Int) {
        // Tracks the selected tab so the title follows the pager; updated only by the page-change
        // callback below.
        val currentPage = remember { mutableIntStateOf(initialPage) }
        Column(
            modifier = Modifier.background(Color.White, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
        ) {
            // getOrNull keeps an out-of-range page from crashing the title, which then falls back
            // to "Friends".
            val currentFriendTitle = titleList.getOrNull(currentPage.intValue)
            TitleView(title = currentFriendTitle?.name ?: "Friends") {
                finish()
            }
            // Tab labels are the raw enum names, the same text the title bar shows.
            val config = TabConfig(
                titleList.map { it.name },
                Color(0xFFFF4290),
                Color(0xFFC2C2C5),
                Color3,
                Color(0xFFFF4290),
                14.dp,
                indicatorHeight = 4.dp
            )
            Box(modifier = Modifier.background(color = Color3, shape = RectangleShape)) {
                // Runs on page change. A stale tab has its flag cleared before the refresh call,
                // so a tab reloads at most once per follow change. The flag is cleared even when
                // no paging items are stored for that tab yet.
                tabAndHorizontalPager(config, initialPage, {
                    if (currentPage.intValue != it) {
                        currentPage.intValue = it
                        titleList.getOrNull(it)?.also { title ->
                            if (refreshFlags[title] == true) {
                                refreshFlags[title] = false
                                pagingItemsMap[title]?.refresh()
                            }
                        }
                    }
                }) { index, pagerState ->
                    PagerItem(index = index, pagerState = pagerState)
                }
            }
        }
    }

    /**
     * pagerState is accepted but not read; the page index alone chooses the tab.
     */
    @Composable
    fun PagerItem(index: Int, pagerState: PagerState) {
        ItemPager(titleList[index])
    }

    /**
     * Sets light status bar icons on a white status bar to match the white title area, then hosts
     * the whole screen in a ComposeView starting on the requested tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            StatusBarHelper.setLightStatusBar(this, true)
            StatusBarHelper.setStatusBarColor(this@FollowAndFansActivityV2, ContextCompat.getColor(this@FollowAndFansActivityV2, com.mingu.live.R.color.white))
        }
        setContentView(ComposeView(this).apply {
            setContent {
                ContentView(initialPosition)
            }
        })
    }
}
