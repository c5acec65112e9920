/*
 * Provides composable icon lambdas for diamond amounts and a lazy-list spacer helper. Both icons
 * ignore their String argument and draw a fixed image with no content description, filling
 * whatever size the caller's layout gives them. The game icon comes from the GAME_DIAMOND entry of
 * DiamondType, and the other comes from a drawable resource.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.fensara.live.app.AppConfig
import com.fensara.live.widget.compose_ui.noRippleClickable
import androidx.compose.foundation.lazy.items
import java.util.UUID
import kotlinx.coroutines.async
import com.fensara.live.network.BaseResponse
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.agent.AgentInviteUserDialog
import com.fensara.live.biz.live.InviteUrl
import com.fensara.live.biz.live.AnchorInvite
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.isSuccessResponse
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveLogHelper
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.rememberUpdatedState
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.defaultAvatarRes
import com.fensara.live.utils.formatAmount
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.genderAvatarPlaceholder
import com.fensara.live.utils.levelIconRes
import com.fensara.live.utils.openUrl
import com.fensara.live.utils.splitTime
import com.fensara.live.widget.compose_ui.CuiTextStyle
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.viewPager
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.Lazy
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Icon content for a game-diamond amount; the amount text itself is not used
internal val gameDiamondIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(id = DiamondType.GAME_DIAMOND.iconId),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

// Icon content for a live-diamond amount; the amount text itself is not used
internal val diamondsIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_live_diamonds),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Adds one extra item to the lazy list each time it is called, producing 82 dp of blank vertical
 * space.
 */
private fun LazyListScope.spacer() {
    item {
        // A Box with only a height takes up space but draws nothing.
        Box(modifier = Modifier.height(82.dp))
    }
}


class InviteRewardFragment : BaseFragment() {

    /**
     * Scoped to this fragment by the viewModels delegate and created on first access.
     */
    val viewModel: InviteViewModel by viewModels()
    private var tabConfig: TabConfig? = null

    /**
     * Is null when the fragment has no arguments or no "initTab" string.
     */
    private val initTab by lazy {
        arguments?.getString("initTab")
    }

    /**
     * Starts at tab 0. InviteButton collects it as Compose state, so writing a new value
     * recomposes the button.
     */
    var selectedTabIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Lazy because requireActivity() throws until the fragment is attached; the dialog is built on
     * first use.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    // Icons embedded in annotated text, looked up by key
    private val inlineContentMap: Map<String, InlineTextContent> = mapOf(
        "game_diamonds" to InlineTextContent(
            Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
        ) {
            // Each icon fills a 14sp square placeholder centered on the text line; the
            // "game_diamonds" key is the one referenced by the earned row below.
            Image(painter = painterResource(id = R.drawable.game_diamonds), contentDescription = null)
        },
        "ic_live_diamonds" to InlineTextContent(
            Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
        ) {
            Image(painter = painterResource(id = R.drawable.ic_live_diamonds), contentDescription = null)
        }
    )

    /**
     * 创建fragment的视图，使用Compose内容
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 启动协程收集邀请活动标签数据
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older tab list when a newer one arrives, and
            // the collection lives in the view's lifecycleScope.
            viewModel.titleList.collectLatest(InviteRewardFragmentOnCreateViewSuspendLambda(this@InviteRewardFragment))
        }

        // 显示加载弹窗
        loadingDialog.showDialog()

        // 获取邀请标签
        viewModel.fetchInviteTab()

        // 创建Compose视图，显示邀请活动内容
        val composeView = ComposeView(requireActivity()).apply {
            setContent {
                ContentView(viewModel = viewModel)
            }
        }

        return composeView
    }

    // Shows the tab pager with its tab bar, or an empty-state view when there are no tabs.
    @Composable
    fun ContentView(viewModel: InviteViewModel) {
        // Starts as an empty list, so the empty-state branch renders until the flow emits its
        // first non-empty list.
        val tabs by viewModel.titleList.collectAsState(initial = listOf())
        if (tabs.isNotEmpty()) {
            val tab = tabs.find {
                it.requestKey == initTab
            }
            // The start page is the matched tab's position in the tab list; when
            // no tab's requestKey equals initTab, it falls back to page 0.
            val pagerState = rememberPagerState(
                initialPage = if (tab == null)
                    0
                else
                    tabs.indexOf(tab)
            ) { tabs.size }
            // Built only on the first composition that has tabs, so later emissions with different
            // titles leave the stored title list unchanged.
            if (tabConfig == null) {
                tabConfig = TabConfig(
                    background = Color(0xFF9779F2),
                    titleList = tabs.map {
                        it.title
                    },
                    selectedContentColor = Color.Unspecified,
                    unselectedContentColor = Color.Unspecified,
                    indicatorColor = Color.Unspecified,
                    indicatorWidth = 20.dp,
                    indicatorHeight = 3.dp
                )
            }
            // Watches the pager's current page and, on each change, logs a visit event for the
            // tab shown and fetches that tab's invite task info if none is held yet. The collect
            // call suspends until the effect leaves the composition.
            val titleList = rememberUpdatedState(tabs)
            LaunchedEffect(key1 = pagerState, block = {
                snapshotFlow { pagerState.currentPage }.collect { index ->
                    selectedTabIndex.value = index
                    // getOrNull skips pages past the end of titleList; for example, index 3 with
                    // three tabs does nothing.
                    titleList.value.getOrNull(index)?.let { tab ->
                        when (tab) {
                            InviteTab.INVITE_USER -> LiveLogHelper.getInstance().logEvent(LiveLogType.VisitInviteUserView)
                            InviteTab.INVITE_BROADCASTER -> LiveLogHelper.getInstance().logEvent(LiveLogType.VisitInviteHostView)
                            InviteTab.INVITE_GUIDE -> LiveLogHelper.getInstance().logEvent(LiveLogType.VisitInviteAgencyView)
                            else -> {}
                        }
                        // A fetch is made only when the tab is not loading and its LiveData is
                        // empty, so going back to a loaded tab sends no request.
                        if (!tab.isLoading && viewModel.getTabLiveData(tab).value == null) {
                            viewModel.fetchInviteTaskInfo(tab)
                        }
                    }
                }
            })
            Box(modifier = Modifier
                .fillMaxSize(),
                contentAlignment = Alignment.Center) {
                viewPager(
                    tabConfig!!.titleList,
                    pagerState = pagerState,
                    modifier = Modifier
                        .padding(top = if (tabs.size > 1) 60.dp else 0.dp)
                        .fillMaxSize(),
                    false,
                    content = { index, _ ->
                        InviteDetailView(viewModel, InviteTab.values().first {
                            // Each page index is turned into an InviteTab by finding the enum
                            // entry whose title equals the cached title at that index.
                            tabConfig!!.titleList[index] == it.title
                        })
                    }
                )
                if (tabs.size > 1) {
                    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                        BarView(pagerState.currentPage, tabs) {
                            // scrollToPage is a suspend call, so it runs in the fragment's
                            // lifecycleScope, outside the composition, whenever the bar reports a
                            // tap on a page index.
                            lifecycleScope.launch {
                                pagerState.scrollToPage(it)
                            }

                        }

                    }
                }
                // Added after the pager inside the Box, so it is drawn on top of the pages, pinned
                // to the bottom, and it receives the full current tab list.
                InviteButton(modifier = Modifier.align(Alignment.BottomCenter), titleList = tabs)
            }

        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_admin_no_more_data),
                    modifier = Modifier
                        .padding(top = 120.dp)
                        .width(130.dp)
                        .height(80.dp),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(top = 5.dp),
                    text = StringsHelper.getString("no_more_data"),
                    style = CuiTextStyle.primaryColor().copy(
                        fontSize = 14.sp
                    )
                )
            }
        }


    }

    @Composable
    fun InviteButton(
        modifier: Modifier,
        titleList: List<InviteTab>
    ) {
        // This local State shadows the field; reading .value inside composition and the click
        // lambda always gives the current index.
        val selectedTabIndex = selectedTabIndex.collectAsState()

        // Padding comes before clickable, border and background, so the 16dp margin stays outside
        // both the tappable area and the drawn pill; indication = null disables the press ripple.
        val modifier1 = modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth()
            .height(50.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    // The tab is the one selected at click time.
                    onInviteButtonClick(titleList, selectedTabIndex.value)
                }
            )
            .border(
                width = 2.dp,
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFFFFEEB2),
                        Color(0xFFF8D071)
                    )
                ),
                shape = RoundedCornerShape(25.dp)
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF8FB8FA),
                        Color(0xFFC874FF)
                    )
                ),
                shape = RoundedCornerShape(25.dp)
            )

        Box(
            modifier = modifier1,
            contentAlignment = Alignment.Center,
        ) {
            // The label is the localized "invite_reward_invite_btn" string.
            val text = StringsHelper.getString("invite_reward_invite_btn")
            Text(
                text = text,
                color = Color.White,
                fontSize = 16.sp,
            )
        }
    }

    /**
     * Click action for the main invite button. It maps the selected index to an InviteTab. The user
     * and game tabs show AgentInviteUserDialog; when no invite link is cached in the view model, it
     * fetches one and caches it first. The broadcaster and guide tabs show
     * InviteHostOrSubAgencyDialog with links from that tab's live data.
     */
    private fun onInviteButtonClick(titleList: List<InviteTab>, current: Int) {
        // An index outside titleList gives null from getOrNull and falls to the empty else branch.
        when (val selectedTab = titleList.getOrNull(current)) {

            InviteTab.INVITE_USER, InviteTab.INVITE_GAME -> {
                if (selectedTab == InviteTab.INVITE_USER) {
                    LiveLogHelper.getInstance().log(LiveLogType.ClickInviteFriendNow)
                }
                val copySTR =
                    if (selectedTab == InviteTab.INVITE_USER) "agent_invite_user_title" else "agent_invite_game_title"
                val localCopy = StringsHelper.getString(copySTR)
                // anchorInvite acts as a cache: once a link is stored, later clicks take the else
                // branch and skip the request.
                if (viewModel.anchorInvite == null) {
                    // No invite link cached yet: request it, then show the dialog
                    lifecycleScope.launch {
                        LoadingTask.runTask {
                            val requestLink =
                                lifecycleScope.async {
                                    requestInviteLink()
                                }
                            val model = viewModel
                            val response: BaseResponse<InviteUrl> = requestLink.await()

                            // Only the download URL comes from the response. The invite code is
                            // taken from the current user's extra info, and either may be null.
                            val invite = AnchorInvite(
                                response.data?.downloadUrl,
                                LiveUserExtraInfoModel.currentUserExtra?.inviteCode
                            )
                            // Cached only when a link came back, so a later click asks again.
                            if (!invite.downloadUrl.isNullOrEmpty()) {
                                model.anchorInvite = invite
                            }
                            AgentInviteUserDialog(
                                requireActivity(),
                                invite.inviteCode,
                                invite.downloadUrl,
                                localCopy
                            ).show()
                        }
                    }
                } else {
                    AgentInviteUserDialog(
                        requireActivity(),
                        viewModel.anchorInvite?.inviteCode,
                        viewModel.anchorInvite?.downloadUrl,
                        localCopy
                    ).show()
                }
            }

            InviteTab.INVITE_BROADCASTER, InviteTab.INVITE_GUIDE -> {
                // Broadcaster logs ClickInviteHostNow; guide logs ClickInviteAgencyNow.
                LiveLogHelper.getInstance().log(if (selectedTab == InviteTab.INVITE_BROADCASTER) LiveLogType.ClickInviteHostNow else LiveLogType.ClickInviteAgencyNow)

                // Both links are read from the selected tab's data, and missing data becomes an
                // empty string rather than null.
                val inviteBroadcasterLink =
                    viewModel.getTabLiveData(selectedTab).value?.data?.inviteBroadcasterLink ?: ""
                val agencyStr =
                    viewModel.getTabLiveData(selectedTab).value?.data?.inviteGuildLink ?: ""
                // The index passed to the dialog is 0 for INVITE_BROADCASTER and 1 for
                // INVITE_GUIDE.
                val localSelectInx = if (selectedTab == InviteTab.INVITE_BROADCASTER) {
                    0
                } else {
                    1
                }
                // Shown through the activity's supportFragmentManager under a fixed tag.
                InviteHostOrSubAgencyDialog(
                    inviteBroadcasterLink,
                    agencyStr,
                    localSelectInx
                ).show(
                    requireActivity().supportFragmentManager,
                    "InviteHostOrSubAgencyDialog"
                )
            }

            else -> {}
        }
    }

    /**
     * 用户邀请item
     */
    @Composable
    fun InviteUserItemView(
        itemData: InviteItemBean,
        inviteTab: InviteTab
    ) {
        // The outer padding is applied before the white rounded background, so it acts as a margin
        // between cards rather than inner spacing.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, top = 8.dp, end = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = Color.White, shape = RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            userInfoView(itemData, inviteTab)

            // 已赚取
            val rModifier = Modifier
                .fillMaxWidth(1f)
                .height(33.dp)
                .background(Color(0xFFFBF7FF))
                .padding(start = 10.dp, end = 10.dp)
            Row(
                modifier = rModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 已赚取
                val makeString = buildAnnotatedString {
                    val makeStr = StringsHelper.getString("invite_user_earned")
                    // The localized template is split around its "%s" marker; for example "Earned
                    // %s so far" gives "Earned " in the muted 10sp style, then the icon, then the
                    // number, then " so far".
                    val makeIndex = makeStr.indexOf("%s")
                    if (makeIndex > -1) {
                        withStyle(
                            style = SpanStyle(color = Color(0xFF9887C7), fontSize = 10.sp)
                        ) {
                            append(makeStr.substring(0, makeIndex))
                        }
                    }
                    // When the template has no "%s", makeIndex is -1 and both text parts are
                    // skipped, so only the icon and the number show.
                    appendInlineContent("game_diamonds")
                    withStyle(
                        style = SpanStyle(color = Color(0xFF7C42FA), fontSize = 12.sp)
                    ) {
                        append(formatNumber(1000L))
                    }
                    if (makeIndex > -1 && makeIndex < makeStr.length) {
                        withStyle(
                            style = SpanStyle(color = Color(0xFF9887C7), fontSize = 10.sp)
                        ) {
                            // Skips the two characters of "%s" so the marker itself is never
                            // rendered.
                            append(makeStr.substring(makeIndex + 2))
                        }
                    }
                }
                // The inlineContent map is required here; without it the appendInlineContent
                // placeholder would render as empty space instead of the diamond icon.
                Text(
                    makeString,
                    inlineContent = inlineContentMap,
                    textAlign = TextAlign.Center
                )
                // With SpaceBetween on the parent row, this inner row is pushed to the right end,
                // opposite the earned text.
                Row(
                    modifier = Modifier
                        .wrapContentWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    TaskStateView(itemData)
                }
            }

            // task item
            itemData.progress.forEachIndexed { _, taskProgressBean ->
                InviteUserTaskItem(taskProgressBean, inviteTab)
            }

            // bottom空一下
            Spacer(Modifier.height(12.dp))
        }
    }

    /**
     * Each remember here has no key, so its value is worked out the first time the item enters
     * composition and is then kept across recompositions.
     */
    @Composable
    fun InviteAgencyItemView(
        itemData: InviteItemBean,
        inviteTab: InviteTab,
        refresh : () -> Unit
    ) {
        // True while the task's end timestamp is still in the future.
        val canOperate =
            remember { itemData.taskEndTimestamp - System.currentTimeMillis() > 0 }
        // True when at least one progress entry is finished but not yet rewarded.
        val canReceive = remember {
            itemData.progress.any {
                it.taskProgressResp?.finished == true && it.rewarded == false
            }
        }
        val allDone = remember { itemData.progress.any { it.taskProgressResp?.finished == true } }
        // This is held in mutable state, so writing to it recomposes this card and the colour
        // choice below.
        val hasReceived =
            remember { mutableStateOf(itemData.progress.any { it.rewarded == true }) }
        // Receiving is open only after the end time has passed and an unrewarded finished entry
        // exists. For example, with an end time 1000 ms in the past and one entry that is finished
        // with rewarded false, this starts true.
        val canReceiveED = remember { mutableStateOf(!canOperate && canReceive) }

        // This totals rewardDiamond over finished entries, whether or not they were rewarded, and
        // counts null as 0. For example, finished entries of 50 and null plus an unfinished 30
        // give 50.
        val rewardDiamond = remember {
            itemData.progress
                .filter { it.taskProgressResp?.finished == true }
                .sumOf { it.rewardDiamond ?: 0L }
        }

        // The received state is checked first, so one rewarded entry shows the select look even if
        // other entries could still be received.
        val (bgColor, drawableRes) = when {
            hasReceived.value -> Pair(Color(0xFF6B61E1), R.drawable.icon_select)
            canReceiveED.value -> Pair(Color(0xFF6E63E2), R.drawable.icon_unlock)
            else -> Pair(Color(0xFFC8AFFF), R.drawable.icon_lock)
        }

        // The Box lets the hint below be drawn on top of the card column, because it comes later
        // in the same Box.
        Box(modifier = Modifier.wrapContentSize()) {
            Column(
                modifier = Modifier
                    .padding(start = 10.dp, top = 8.dp, end = 10.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(16.dp))
            ) {
                // 用户信息区域
                userInfoView(itemData = itemData,inviteTab = inviteTab)
                // 任务状态栏
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(33.dp)
                        .background(Color(0xFFFBF7FF))
                        .padding(start = 10.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TaskStateView(itemData = itemData) { refresh() }
                    // This weighted spacer takes the leftover width and pushes the award button to
                    // the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The two state holders are passed to AwardButton itself, so anything it
                    // writes to them changes this card's colour and hint.
                    AwardButton(
                        hasReceived,
                        canReceiveED,
                        bgColor,
                        drawableRes,
                        itemData.userId,
                        rewardDiamond,
                        inviteTab,
                        DiamondType.GAME_DIAMOND.iconId
                    )
                }
                // One sub-row is drawn for each progress entry, in list order.
                itemData.progress.forEach { subProcess ->
                    renderSubAgencyItem(progress = subProcess)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // 可领取提示
            if (canReceiveED.value) {
                // This tag is pinned to the card's top-end corner at fixed offsets and shows only
                // while canReceiveED is true.
                Box(
                    modifier = Modifier
                        .padding(top = 65.dp, end = 28.dp)
                        .width(70.dp)
                        .height(20.dp)
                        .align(Alignment.TopEnd)
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_click_to_receive),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                    // The text is centred over the tag image, which is scaled to fit the 70×20 dp
                    // box.
                    Text(
                        text = "Click to receive",
                        modifier = Modifier
                            .padding(top = 1.dp)
                            .align(Alignment.Center),
                        color = Color(0xFF914812),
                        fontSize = 9.sp
                    )
                }
            }
        }
    }

    // One sub-agency task item: title and reward on top, progress bar and current/target below.
    // Nothing is drawn while the task has no current or target value yet.
    @Composable
    fun renderSubAgencyItem(progress: TaskProgressBean) {
        // Both values are checked, so a task with only one of them still renders nothing.
        if (progress.taskProgressResp?.current == null || progress.taskProgressResp?.target == null) {
            return
        }
        Column(modifier = Modifier.fillMaxWidth(1f).wrapContentHeight().padding(10.dp, 12.dp)) {
            Row(modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 4dp square with 2dp corners, drawn as a round dot in front of the title.
                Box(modifier = Modifier.padding(end = 4.dp).size(4.dp)
                    .background(
                        color = Color(0xFF573F9A),
                        shape = RoundedCornerShape(2.dp)
                    )
                )
                // Titles for the combined unit carry "%normal" and "%game" markers that are
                // swapped for the two diamond icons.
                if (progress.unit == TaskProgressUnit.GAME_AND_NORMAL_DIAMOND) {
                    val tContent = buildAnnotatedString {
                        // With the title "Reach %normal+%game now", the result is "Reach ", the
                        // live-diamond icon, " + ", the game-diamond icon, then " now". Any text
                        // between the two markers is dropped, and without a marker the icons and "
                        // + " are still appended.
                        val normalDiamondIndex = progress.title.indexOf("%normal")
                        if (normalDiamondIndex > -1) {
                            withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                                append(progress.title.substring(0, normalDiamondIndex))
                            }
                        }
                        appendInlineContent("ic_live_diamonds")
                        withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                            append(" + ")
                        }
                        appendInlineContent("game_diamonds")
                        val gameDiamondIndex = progress.title.indexOf("%game")
                        if (gameDiamondIndex > -1 && gameDiamondIndex < progress.title.length) {
                            withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                                // The offset 5 is the length of "%game", so only the text after
                                // the marker is kept.
                                append(progress.title.substring(gameDiamondIndex + 5))
                            }
                        }
                    }

                    Text(
                        text = tContent,
                        inlineContent = inlineContentMap
                    )
                } else {
                    Text(
                        text = progress.title,
                        color = Color(0xFF573F9A),
                        fontSize = 12.sp
                    )
                }
                // The weighted spacer pushes the reward to the end of the row. Its 85dp width
                // matches the current/target column below, so the two line up.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = buildAnnotatedString {
                        // The reward always shows the game-diamond icon, whatever the task unit.
                        appendInlineContent("game_diamonds")
                        withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                            append("+${progress.rewardDiamond}")
                        }
                    },
                    modifier = Modifier.width(85.dp),
                    inlineContent = inlineContentMap
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f)
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .drawBehind {
                            drawRect(Color(0xFFD5D9DC), Offset(0f, 0f), Size(size.width, size.height))
                            // getProgressPercent is scaled by 0.01, so it is read on a 0–100
                            // scale. For example, 40 on a 200px bar gives an 80px fill.
                            val percentWidth = (progress.getProgressPercent() * 0.01f) * size.width
                            // The gradient ends at percentWidth rather than at the full width, so
                            // the filled part always runs the whole yellow-to-red range. The clip
                            // above rounds the grey track and the fill alike.
                            drawRect(
                                Brush.linearGradient(
                                    colorStops = *arrayOf(
                                        0.0f to Color(0xFFFFFF00),
                                        1f to Color(0xFFFF1700),
                                    ), start = Offset(0f, 0f), end = Offset(percentWidth, 0f)
                                ), Offset(0f, 0f), Size(percentWidth, size.height)
                            )
                        }
                )
                Spacer(modifier = Modifier.width(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.width(85.dp)
                ){
                    // The icons shown before the numbers depend on the unit. Other units show
                    // numbers only.
                    if (progress.unit == TaskProgressUnit.CHARM) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_live_charming_value),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    if (progress.unit == TaskProgressUnit.GAME_AND_NORMAL_DIAMOND) {
                        Image(
                            painter = painterResource(id = DiamondType.NORMAL_DIAMOND.getIconId()),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        Text(
                            text = "+",
                            color = Color(0xFFFF833B),
                            fontSize = 12.sp
                        )
                        Image(
                            painter = painterResource(id = DiamondType.GAME_DIAMOND.getIconId()),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // The weight makes the text take the rest of the fixed 85dp column after any
                    // icons. The target is drawn in the same pink at lower alpha (0x70) so the
                    // current value stands out.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = Color(0xFFFF4290), fontSize = 10.sp)) {
                                append(progress.currentDisplay)
                            }
                            withStyle(style = SpanStyle(color = Color(0x70FF4290), fontSize = 10.sp)) {
                                append("/${progress.targetDisplay}")
                            }
                        },
                        modifier = Modifier.weight(1f),
                        inlineContent = inlineContentMap
                    )
                }
            }
        }
    }

    /**
     * Claims an invite reward through the V2 call while LoadingTask.runTask wraps the work. On
     * success it marks the reward claimed, clears the task-finished flag, shows a toast and reloads
     * task info for the same tab; a null recordId does nothing.
     */
    private suspend fun receiveRewardV2(
        recordId: Long?,
        inviteTab: InviteTab,
        rewarded: MutableState<Boolean>,
        isTaskFinish: MutableState<Boolean>,
    ) {
        LoadingTask.runTask {
            if (recordId != null) {
                val result =
                    viewModel.receiveInviteRewardV2((if (inviteTab == InviteTab.INVITE_GUIDE) "guild" else "broadcaster"), recordId.toString())
                if (result.isSuccess) {
                    val response = result.getOrThrow()
                    if (isSuccessResponse(response)) {
                        //领取成功
                        rewarded.value = true
                        isTaskFinish.value = false
                        ToastUtils.show(StringsHelper.getString("invite_reward_take_reward_success"))
                        //刷新任务进度
                        viewModel.fetchInviteTaskInfo(inviteTab)
                    } else {
                        // A rejected response shows the server message when present; a failed
                        // Result shows the generic error.
                        ToastUtils.show(response.msg ?: StringsHelper.getString("error"))
                    }
                } else {
                    ToastUtils.show(StringsHelper.getString("error"))
                }
            }
        }
    }

    /**
     * Claims an invite reward through the older call, which takes the numeric recordId directly,
     * without clearing any task-finished flag. On success it marks the reward claimed, shows a
     * toast and reloads task info for the given tab; failures show the server message or a
     * generic error. Nothing happens when recordId is null.
     */
    private suspend fun receiveReward(recordId: Long?, rewarded: MutableState<Boolean>, inviteTab: InviteTab) {
        if (recordId != null) {
            val result = viewModel.receiveInviteReward(recordId)
            if (result.isSuccess) {
                val response = result.getOrThrow()
                if (isSuccessResponse(response)) {
                    //领取成功
                    rewarded.value = true
                    ToastUtils.show(StringsHelper.getString("invite_reward_take_reward_success"))
                    //刷新任务进度
                    viewModel.fetchInviteTaskInfo(inviteTab)
                } else {
                    ToastUtils.show(response.msg ?: StringsHelper.getString("error"))
                }
            } else {
                ToastUtils.show(StringsHelper.getString("error"))
            }
        }
    }

    /**
     * Height 24dp with a 12dp corner radius gives fully rounded ends, so the row draws as a
     * capsule sized to its content.
     */
    @Composable
    fun AwardButton(rewarded: MutableState<Boolean>, isTaskFinish: MutableState<Boolean>, stateBgColor: Color
                    , iconId: Int, recordId: Long?, rewardDiamond: Long?, inviteTab: InviteTab, diamondIcon: Int) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .height(24.dp)
                .background(stateBgColor, shape = RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        when (inviteTab) {
                            InviteTab.INVITE_GUIDE,
                            InviteTab.INVITE_BROADCASTER -> {
                                // Guide and broadcaster tabs check only isTaskFinish, not
                                // rewarded, so a press after a reward still reaches the V2 claim.
                                if (isTaskFinish.value) {
                                    lifecycleScope.launch {
                                        receiveRewardV2(recordId, inviteTab, rewarded, isTaskFinish)
                                    }
                                }
                            }

                            else -> {
                                // Other tabs ignore the press once rewarded is true or the task
                                // is unfinished.
                                if (!rewarded.value && isTaskFinish.value) {
                                    lifecycleScope.launch {
                                        LoadingTask.runTask {
                                            receiveReward(recordId, rewarded, inviteTab)
                                        }
                                    }
                                }
                            }
                        }
                    }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )

            // The 4dp padding puts a gap on each side of the 14dp diamond, so the icon takes 22dp
            // inside the 24dp row.
            Image(
                painter = painterResource(id = diamondIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(14.dp)
            )

            Text(
                text = rewardDiamond.toString(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFFFE000)
            )
        }
    }

    /**
     * One invite reward entry: the invited user's info, the reward row and the list of its tasks,
     * with a "Click to receive" badge on top while the reward is unlocked.
     */
    @Composable
    fun InviteAnchorItemView(itemData: InviteItemBean, inviteTab: InviteTab, refresh: () -> Unit){
        // `remember` has no keys, so this is computed on first composition and does not change as
        // time passes. The period counts as running only while the end timestamp is still in the
        // future; an end time 1000 ms ahead gives true.
        val isProgress: Boolean = remember { itemData.taskEndTimestamp - System.currentTimeMillis() > 0L }
        // Only entries whose `rewarded` is exactly false count here; a null `rewarded` does not.
        val allFinish: Boolean = remember { itemData.progress.any { r -> r.taskProgressResp?.finished == true && r.rewarded==false } }
        val hasFinish: Boolean = remember { itemData.progress.any { r -> r.taskProgressResp?.finished == true } }
        // True as soon as any single entry is marked rewarded, even if other finished entries are
        // not.
        val isRewarded: MutableState<Boolean> = remember { mutableStateOf(itemData.progress.any { it.rewarded == true }) }
        // Unlocked once the task period is over and a finished task still waits for its reward
        val isUnlock: MutableState<Boolean> = remember { mutableStateOf(!isProgress && allFinish) }
        // Adds up diamonds over finished entries only. An entry with a null or empty tier list
        // adds its flat `rewardDiamond`. Otherwise it adds each tier whose threshold `current` has
        // reached. For example, with current 5 and tiers at 3 (10 diamonds) and 8 (20 diamonds),
        // the entry adds 10.
        val isCanRewardedValue: Long = remember {
            itemData.progress.filter { it.taskProgressResp?.finished == true }.sumOf {
                if (it.progressRewardList.isNullOrEmpty()) it.rewardDiamond ?: 0L
                else it.progressRewardList!!.sumOf { item ->
                    val current = it.taskProgressResp?.current
                    val progress = item.progress
                    if (current != null && progress != null && current >= progress
                    ) item.rewardDiamond ?: 0L else 0L
                }
            }
        }
        // Checked in order, so a rewarded card shows the selected style even when it is also
        // unlocked; anything else falls back to the locked style.
        val (color, boca) = when{
            isRewarded.value -> Color(0xFF_6B61E1) to R.drawable.icon_select
            isUnlock.value -> Color(0xFF_6E63E2) to R.drawable.icon_unlock
            else -> Color(0xFF_C8AFFF) to R.drawable.icon_lock
        }
        Box(Modifier.wrapContentSize()) {

            Column(Modifier.padding(top = 8.dp, start = 10.dp, end = 10.dp).fillMaxWidth().wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(16.dp))) {
                userInfoView(itemData, inviteTab)
                Row(modifier=Modifier.fillMaxWidth().height(33.dp).background(Color(0xFF_FBF7FF)).padding(start = 10.dp, end = 10.dp), horizontalArrangement=Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // The refresh callback is handed on so the task state view can ask the caller
                    // to reload.
                    TaskStateView(itemData) { refresh() }
                    Spacer(Modifier.weight(1f))
                    // Always passes the game diamond icon, whatever the tab.
                    AwardButton(isRewarded, isUnlock, color, boca, itemData.userId, isCanRewardedValue, inviteTab, DiamondType.GAME_DIAMOND.iconId)
                }
                for (progress in itemData.progress) {
                    // Only a null tier list takes this branch; an empty, non-null list still goes
                    // to `AnchorPartyTaskItem`.
                    if (progress.progressRewardList == null) {
                        renderSubAgencyItem(progress)
                    } else {
                        AnchorPartyTaskItem(progress)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Drawn after the card column in the same `Box`, so it sits on top of the card at the
            // top end, 65 dp down. Reading `isUnlock.value` means a change to that state
            // recomposes and hides or shows the badge.
            if (isUnlock.value) {
                Box(modifier = Modifier
                        .padding(start = 0.dp, end = 28.dp, top = 65.dp)
                        .width(70.dp)
                        .height(20.dp)
                        .align(Alignment.TopEnd)){
                    Image(painter = painterResource(id = R.drawable.icon_click_to_receive), modifier = Modifier.fillMaxSize(), contentDescription = null, contentScale = ContentScale.Crop)
                    Text(text = "Click to receive", modifier = Modifier.padding(top = 1.dp).align(Alignment.Center), fontSize = 9.sp, color = Color(0xFF_914812))
                }
            }

        }
    }

    /**
     * Draws one card for itemData; inviteTab picks the time label text and decides whether the
     * broadcaster gender icon may appear.
     */
    @Composable
    fun InviteItemView(
        itemData: InviteItemBean,
        inviteTab: InviteTab,
    ) {
        // Starts from itemData.rewarded. remember has no key, so the held value is kept across
        // recompositions of this call instead of being re-read from itemData, and the state object
        // itself is passed on to AwardButton.
        val existNoRewardedBoolean: MutableState<Boolean> =
            remember { mutableStateOf(itemData.rewarded) }
        // True when every task of the item has finished
        val existNoUnlockBoolean: MutableState<Boolean> = remember {
            // all on an empty progress list yields true, so an item with no tasks counts as
            // unlocked; a task whose taskProgressResp is null counts as unfinished.
            mutableStateOf<Boolean>(
                itemData.progress.all {
                    it.taskProgressResp?.finished == true
                },
            )
        }
        // Colour and icon of the reward button by reward state
        val (initValue, icon) = when {
            // Order matters: the rewarded state wins over unlocked, so a rewarded item whose tasks
            // are all finished still gets icon_select; icon_lock is used only when neither flag is
            // set.
            existNoRewardedBoolean.value -> Color(0xFF6B61E1) to R.drawable.icon_select
            existNoUnlockBoolean.value -> Color(0xFF6E63E2) to R.drawable.icon_unlock
            else -> Color(0xFFC8AFFF) to R.drawable.icon_lock
        }
        Box(
            modifier = Modifier
                .padding(start = 10.dp, top = 8.dp, end = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.Transparent,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                // Header strip, 30dp tall with a pink-to-blue horizontal gradient, centring
                // whatever TaskStateView draws for the item.
                Row(
                    modifier = Modifier
                        .padding(start = 2.dp, top = 2.dp, end = 2.dp)
                        .fillMaxWidth()
                        .height(30.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(Color(0xFFFEDAFF), Color(0xFFD1F3FF)),
                            ),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) { TaskStateView(itemData) }

                Row(
                    Modifier
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Shows the gender-based default avatar until the avatar model loads; a 16dp
                    // corner radius on a 32dp square makes it a circle.
                    AsyncImage(
                        model = itemData.avatar,
                        placeholder = painterResource(defaultAvatarRes(itemData.gender)),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(RoundedCornerShape(16.dp))
                    )
                    // Weight with fill true makes this column take all the width left between the
                    // avatar and the award button.
                    Column(
                        modifier = Modifier
                            .weight(1f, true)
                            .padding(start = 8.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The level icon appears only when the item has a level and
                            // levelIconRes maps it to a drawable; otherwise only the 2dp spacer
                            // precedes the nickname.
                            itemData.level?.also {
                                levelIconRes(it)?.also {
                                    Image(painter = painterResource(it), contentDescription = null)
                                }
                            }
                            Spacer(Modifier.width(2.dp))
                            Text(
                                text = itemData.name,
                                color = Color(0xFF573F9A),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Row(verticalAlignment = Alignment.Top) {
                            // 1 = male, 2 = female
                            val gender = if (inviteTab == InviteTab.INVITE_BROADCASTER) {
                                // Gender comes from the tab-wide broadcaster task config, not from
                                // this item, so every card on that tab shows the same icon; any
                                // null link in the chain yields null.
                                viewModel.getTabLiveData(inviteTab).value?.data?.inviteBroadcasterTaskConfig?.gender
                            } else {
                                null
                            }
                            // Values other than 1 or 2, and null, give no icon at all, leaving
                            // only the ID in this row.
                            val resourceId = when (gender) {
                                1 -> R.drawable.ic_invite_reward_anchor_gender_male
                                2 -> R.drawable.ic_invite_reward_anchor_gender_female
                                else -> null
                            }
                            resourceId?.let {
                                val painter = painterResource(it)
                                // Width follows the drawable's own proportions at a fixed 16dp
                                // height; for example, an intrinsic 24 by 16 drawable gives ratio
                                // 1.5 and so a 24dp wide icon.
                                Image(
                                    painter = painter,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier
                                        .alignByBaseline()
                                        .padding(end = 3.dp)
                                        .height(16.dp)
                                        .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height),
                                    contentDescription = null
                                )
                            }
                            IdView(itemData.id, Modifier.alignByBaseline())
                        }
                        // Label text from inviteTab followed by the registration time as
                        // month/day/year and 24-hour time in the device's default time zone.
                        // Locale.ENGLISH keeps the digits independent of the device locale, and a
                        // null registerTime is formatted as 0 ms, which prints the epoch instant.
                        Text(
                            text = "${inviteTab.timeText} " +
                                    SimpleDateFormat(
                                        "MM/dd/yyyy HH:mm:ss",
                                        Locale.ENGLISH
                                    )
                                        .format(itemData.registerTime ?: 0L),

                            color = Color(0xFF9887C7),
                            fontSize = 10.sp
                        )
                    }
                    // Receives the two state holders plus the colour and icon chosen above; the
                    // recordId is the first task's, or null when progress is empty.
                    AwardButton(
                        existNoRewardedBoolean,
                        existNoUnlockBoolean,
                        initValue,
                        icon,
                        itemData.progress.firstOrNull()?.recordId,
                        itemData.rewardDiamond,
                        inviteTab,
                        R.drawable.ic_live_diamonds
                    )
                }

                Column(modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 24.dp)) {
                    // Each task adds a 16dp spacer even when it is skipped below, so tasks without
                    // full progress data still leave a gap.
                    itemData.progress.forEachIndexed { _, it ->
                        Spacer(Modifier.height(16.dp))
                        val currentValue = it.taskProgressResp?.current
                        val targetValue = it.taskProgressResp?.target
                        // A task shows its bullet title and progress bar only when both current
                        // and target are present.
                        if (currentValue != null && targetValue != null) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .size(4.dp)
                                        .background(Color(0xFF573F9A), RoundedCornerShape(2.dp))
                                )
                                Text(
                                    text = it.title,
                                    color = Color(0xFF573F9A),
                                    fontSize = 12.sp
                                )
                            }

                            Row(
                                modifier = Modifier
                                    .padding(2.dp)
                                    .fillMaxWidth()
                                    .height(14.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Progress bar filled by current / target
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(8.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .drawBehind {
                                            // DrawScope is the receiver here, so it still refers
                                            // to the task from forEachIndexed, and the counts are
                                            // read again at draw time.
                                            val resp = it.taskProgressResp
                                            val current = resp?.current?.toFloat() ?: 0f
                                            val target = resp?.target?.toFloat() ?: 0f
                                            // A target of zero or less gives zero progress,
                                            // avoiding a division by zero; for example, current 3
                                            // and target 10 fill 30% of the width.
                                            val progress = if (target > 0f) current / target else 0f
                                            // The faint track is drawn first over the whole bar,
                                            // then the solid fill on top, starting from the left
                                            // edge.
                                            drawRect(color = Color(0x1AFF4290))
                                            // progress is not clamped: current 15 over target 10
                                            // gives 1.5 times the width, and the clip on this Box
                                            // trims the overflow, so the bar just shows full.
                                            drawRect(
                                                color = Color(0xFFFF4290),
                                                size = size.copy(width = size.width * progress)
                                            )
                                        }
                                )
                                Box(
                                    modifier = Modifier
                                        .width(88.dp)
                                        .padding(start = 10.dp),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // Builds "current/target", with the current count bold in
                                    // solid pink and the slash and target in translucent pink.
                                    val annotatedString =
                                        AnnotatedString.Builder().apply {
                                            withStyle(
                                                SpanStyle(
                                                    color = Color(0xFFFF4290),
                                                    fontWeight = FontWeight.Bold
                                                )
                                            ) {
                                                append(it.currentDisplay)
                                            }
                                            withStyle(SpanStyle(color = Color(0x70FF4290))) {
                                                append("/${it.targetDisplay}")
                                            }
                                        }.toAnnotatedString()

                                    Text(
                                        text = annotatedString,
                                        fontSize = 10.sp
                                    )
                                }
                            }

                        }

                    }
                }
            }
            // The badge shows only when the item is not yet rewarded but all its tasks are
            // finished, the same case that picks icon_unlock above. It is declared after the
            // Column, so it draws over the card's top-end corner.
            if (!existNoRewardedBoolean.value && existNoUnlockBoolean.value)
                Box(
                    modifier = Modifier
                        .padding(top = 27.dp, end = 16.dp)
                        .width(70.dp)
                        .height(20.dp)
                        .align(Alignment.TopEnd)
                ) {

                    // The background image is cropped to fill the 70 by 20dp badge, with the label
                    // centred on top of it.
                    Image(
                        painter = painterResource(R.drawable.icon_click_to_receive),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null
                    )
                    Text(
                        text = "Click to receive",
                        modifier = Modifier
                            .padding(top = 1.dp)
                            .align(Alignment.Center),
                        color = Color(0xFF914812),
                        fontSize = 9.sp
                    )
                }
        }
    }

    /**
     * Builds the header for one tab; the caller's modifier goes only to the outer scrolling Box,
     * so the caller decides the header's size and position while everything inside keeps fixed dp
     * offsets.
     */
    @Composable
    fun TopContent(viewModel: InviteViewModel, inviteTab: InviteTab, modifier: Modifier) {
        // Nullable state: before the LiveData emits, value is null, and every read below falls
        // back to 0, 0L or a default reward rather than failing.
        val amountData = viewModel.getTabLiveData(inviteTab).observeAsState()
        // The explanation is built once per composition from the tab and the current amount data;
        // because it reads amountData, a new emission rebuilds the string as well.
        val annotatedString = buildAnnotatedString {
            // Every InviteTab case is listed, so the when is exhaustive; a new tab value must be
            // handled here, in the title-image when and in the label whens further down.
            when (inviteTab) {
                InviteTab.INVITE_USER -> {
                    val str = StringsHelper.getString("invite_reward_user_explain")
                    // The purple 12sp span is the common body style of all four explanations; only
                    // the game tab adds differently styled parts after it.
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFF573F9A))) {
                        append(str)
                    }
                }

                InviteTab.INVITE_BROADCASTER -> {
                    val str = StringsHelper.getString("invite_reward_anchor_explain")
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFF573F9A))) {
                        append(str)
                    }
                }

                // The game tab is the only one whose explanation carries live data: fixed text,
                // then an inline-content slot, then the reward amount in orange.
                InviteTab.INVITE_GAME -> {
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFF573F9A))) {
                        append(StringsHelper.getString("invite_reward_game_explain"))
                    }
                    // This reserves an inline-content placeholder keyed by the id between the text
                    // and the number; the slot depends on the id matching an inlineContent entry
                    // wherever the string is shown.
                    appendInlineContent(id = "ic_live_diamonds")
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFFFF833B))) {
                        // The digits take their symbols from Locale.ENGLISH rather than the device
                        // locale, so grouping and decimal marks come out the same in every
                        // language setting.
                        val df = DecimalFormat()
                        df.decimalFormatSymbols =
                            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
                        // The cast is to a nullable type, so a null value or null data yields null
                        // instead of throwing, and the chain below stays null-safe.
                        val activityBean =
                            amountData.value?.data as InviteActivityBean?
                        val reward = activityBean?.inviteGamerTaskConfig?.rewardDiamond ?: 2000L
                        // When no game task config has arrived yet, the amount printed is the 2000
                        // fallback. Once config arrives, its rewardDiamond replaces it on the next
                        // recomposition.
                        append(df.format(reward))
                    }
                }

                InviteTab.INVITE_GUIDE -> {
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFF573F9A))) {
                        append(StringsHelper.getString("invite_reward_guide_explain"))
                    }
                }
            }

        }
        // The header scrolls vertically inside whatever bounds the caller's modifier gives it; the
        // background image below fills the scrolling content, not just the visible part.
        Box(
            modifier = modifier
                .verticalScroll(rememberScrollState())
        ) {
            // matchParentSize sizes the background to the Box after the Column has been measured,
            // so the image stretches with FillBounds to cover the whole header height whatever the
            // tab shows.
            Image(
                painter = painterResource(R.drawable.icon_invite_bg),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.matchParentSize()
            )
            // The Column stacks three parts: the title area with its rules button, the explanation
            // line, then one of the two statistics cards.
            Column {
                // Children of this Box overlap: each is placed by its own padding from the
                // top-start corner, except the diamond art, which is aligned to the top end.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_invite_diamond),
                        contentDescription = "",
                        modifier = Modifier
                            .width(160.dp)
                            .height(130.dp)
                            .align(Alignment.TopEnd)
                    )
                    // Only the user and broadcaster tabs take their title art from the area-locked
                    // feature, so those two can differ by region; game and guide use fixed
                    // drawables.
                    Image(
                        painter = painterResource(
                            id = when (inviteTab) {
                                InviteTab.INVITE_USER -> AreaLockedManager.getFeature().unlockCount
                                InviteTab.INVITE_BROADCASTER -> AreaLockedManager.getFeature().requiredLevel
                                InviteTab.INVITE_GAME -> R.drawable.icon_invite_gamer_text
                                InviteTab.INVITE_GUIDE -> R.drawable.icon_invite_guide_text
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 11.dp, top = 30.dp)
                            .width(215.dp)
                            .height(50.dp),
                    )
                    // This plain white block is drawn before the gradient button and sits 2dp
                    // further right and down than it. That leaves a white edge below and to the
                    // right of the button, like a shadow. Move both together to keep that offset.
                    Box(
                        modifier = Modifier
                            .padding(top = 102.dp, start = 45.dp)
                            .width(158.dp)
                            .height(26.dp)
                            .background(Color.White, RoundedCornerShape(topStart = 15.dp, bottomEnd = 15.dp))
                    )
                    // The visible rules button: a pink-to-violet gradient with only the top-start
                    // and bottom-end corners rounded, matching the white block behind it.
                    Box(
                        modifier = Modifier
                            .padding(top = 100.dp, start = 43.dp)
                            .width(158.dp)
                            .height(26.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFEA71FD), Color(0xFF7571FD)
                                    )
                                ),
                                shape = RoundedCornerShape(topStart = 15.dp, bottomEnd = 15.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the text itself is clickable, not the whole gradient box, and a
                        // null indication means a tap shows no ripple.
                        Text(
                            text = StringsHelper.getString("check_the_rules"),
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The URL starts as null so a failure while building it leaves
                                // nothing to open.
                                var url: String? = null
                                try {
                                    // The rules page gets two query parameters: isHost is "1" when
                                    // the account is a host (user type 2) and "0" otherwise, and
                                    // regionCode is read from the signed-in account's user info at
                                    // tap time.
                                    url = Uri.parse("https://activity.example/invitationTip").buildUpon()
                                        .appendQueryParameter("isHost", if (AppConfig.isSpecialUser()) "1" else "0")
                                        .appendQueryParameter(
                                            "regionCode",
                                            AccountModel.accountInfo?.userInfo?.liveUserRegionCode
                                        )
                                        .build().toString()
                                } catch (e: Exception) {
                                    // Any exception while building the URL is only printed; url
                                    // stays null and the tap does nothing.
                                    e.printStackTrace()
                                }
                                if (url != null) {
                                    // requireActivity is evaluated on the tap, not during
                                    // composition, so the fragment has to be attached at that
                                    // moment.
                                    url.openUrl(requireActivity())
                                }
                            },
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }
                }

                // vertical offset of the explanation text, in pixels
                val textOffset = with(LocalDensity.current) { 3.dp.toPx() }.toInt()
                // The top padding separates the explanation from the title area; the extra 3dp
                // offset below is added inside the layout so it counts toward the measured height.
                Box(modifier = Modifier.padding(top = 15.dp)) {
                    // SubcomposeLayout measures the explanation Text and then reports a taller
                    // size than the text itself. Padding the Text would give the same look. The
                    // slot key is the tab, so switching tabs gives the text a fresh composition
                    // slot.
                    SubcomposeLayout { constraints ->
                        val placeables = subcompose(inviteTab) {
                            Text(text = annotatedString)
                        }.map { it.measure(constraints) }
                        // With a single Text there is one placeable; the maxOfOrNull fallbacks
                        // only matter if the slot emits nothing, which gives a width of 0 and a
                        // height equal to textOffset.
                        val width = placeables.maxOfOrNull { it.width } ?: 0
                        // Worked example: on a density of 2.0, 3dp is 6px, so a Text measured at
                        // 40px tall gives a layout 46px tall.
                        val height = (placeables.maxOfOrNull { it.height } ?: 0) + textOffset
                        layout(width, height) {
                            // Placing at y = textOffset pushes the text down by the same amount
                            // that was added to the height, so the extra space is above the text
                            // and nothing is clipped at the bottom.
                            placeables.forEach { it.placeRelative(0, textOffset) }
                        }
                    }
                }

                // The user tab gets a two-row card with an optional more-rewards button; every
                // other tab falls through to the three-cell card in the else branch.
                if (inviteTab == InviteTab.INVITE_USER) {
                    // The outer box is the 80dp gradient frame with only the top corners rounded;
                    // the inner Row is inset 6dp and 10dp so the gradient shows as a border around
                    // the pale panel.
                    Box(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .height(80.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFF8FB8FA), Color(0xFFC874FF)
                                    )
                                ),
                                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                            )
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 10.dp)
                                .fillMaxSize()
                                .background(Color(0xFFFDF4FF), RoundedCornerShape(9.dp)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(12.dp))
                            // weight(1f) lets this column take all width the spacers and the
                            // optional button leave, so the button keeps its natural width at the
                            // right edge.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight()
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        text = StringsHelper.getString("total_received"),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Image(
                                        painter = painterResource(DiamondType.GAME_DIAMOND.iconId),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp)
                                    )
                                    // formatAmount receives 0L until the data arrives, so the
                                    // total shows as whatever that helper renders for zero.
                                    Text(
                                        text = formatAmount(
                                            (amountData.value?.data as InviteActivityBean?)?.totalReward ?: 0L
                                        ),
                                        color = Color(0xFFFF833B),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                Spacer(modifier = Modifier.height(7.dp))
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        text = StringsHelper.getString("invited_new_user"),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Image(
                                        painter = painterResource(R.drawable.icon_invite_friends),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .padding(end = 2.dp)
                                            .size(14.dp)
                                    )
                                    // The invited count falls back to 0 before the cast-and-read
                                    // chain has data, and is shown as a plain integer string
                                    // without grouping.
                                    Text(
                                        text = ((amountData.value?.data as InviteActivityBean?)?.inviteCount
                                            ?: 0).toString(),
                                        color = Color(0xFFE671FD),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // The link is taken from the user task config; if the data, the config
                            // or the link itself is null, the button is not composed and the row
                            // ends with the two spacers.
                            val moreRewardsLink = (amountData.value?.data as InviteActivityBean?)
                                ?.inviteUserTaskConfig?.moreRewardsLink
                            if (moreRewardsLink != null) {
                                // The click is added inside composed so that remember has a
                                // composition in which to keep the interaction source; the Box is
                                // 32dp tall and wraps the width of its label.
                                Box(
                                    modifier = Modifier
                                        .height(32.dp)
                                        .wrapContentWidth()
                                        .composed {
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                // moreRewardsLink is a non-null local captured by
                                                // the lambda, so the tap opens the link that was
                                                // current when this composition ran.
                                                moreRewardsLink.openUrl(requireActivity())
                                            }
                                        }
                                ) {
                                    // The button art fills the Box with FillBounds, so it
                                    // stretches to whatever width the padded label needs.
                                    Image(
                                        painter = painterResource(R.drawable.icon_invite_user_bt_bg),
                                        contentDescription = null,
                                        contentScale = ContentScale.FillBounds,
                                        modifier = Modifier.matchParentSize()
                                    )
                                    Text(
                                        text = StringsHelper.getString("more_rewards"),
                                        modifier = Modifier
                                            .padding(horizontal = 12.dp)
                                            .align(Alignment.Center),
                                        color = Color.White,
                                        fontSize = 12.sp
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                    }
                } else {
                    // The three-cell card for the broadcaster, game and guide tabs: a fixed 80dp
                    // background image with three equal white cells laid over it.
                    Box(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .height(80.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_invite_collect_bg),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                        )
                        // Each cell has weight(1f) with 6dp spacers between them, so the three
                        // cells split the remaining width evenly whatever the screen size.
                        Row(modifier = Modifier.padding(horizontal = 6.dp, vertical = 10.dp)) {
                            Box(
                                modifier = Modifier
                                    .height(60.dp)
                                    .background(Color.White, RoundedCornerShape(10.dp))
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(
                                            painter = painterResource(DiamondType.GAME_DIAMOND.iconId),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(end = 2.dp)
                                                .size(14.dp)
                                        )
                                        // The first cell shows the same total reward value as the
                                        // user-tab card, with the same fallback of 0L.
                                        Text(
                                            text = formatAmount(
                                                (amountData.value?.data as InviteActivityBean?)?.totalReward ?: 0L
                                            ),
                                            color = Color(0xFFFF833B),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                    Text(
                                        text = StringsHelper.getString("total_received"),
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(6.dp))
                            Box(
                                modifier = Modifier
                                    .height(60.dp)
                                    .background(Color.White, RoundedCornerShape(10.dp))
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(
                                            painter = painterResource(R.drawable.icon_invite_friends),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(end = 2.dp)
                                                .size(14.dp)
                                        )
                                        // The second cell shows inviteCount; its label depends on
                                        // the tab, and for broadcasters also on the config's
                                        // gender field.
                                        Text(
                                            text = ((amountData.value?.data as InviteActivityBean?)?.inviteCount
                                                ?: 0).toString(),
                                            color = Color(0xFFE671FD),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                    // The label is chosen as a string key and only then resolved
                                    // through StringsHelper, so both the gendered keys and the
                                    // tab's own key go through the same lookup.
                                    Text(
                                        text = when (inviteTab) {
                                            // For the broadcaster tab, a gender of 2 in the config
                                            // selects the female wording; any other value, or a
                                            // missing config, selects the default wording.
                                            InviteTab.INVITE_BROADCASTER -> {
                                                val gender = (amountData.value?.data as InviteActivityBean?)
                                                    ?.inviteBroadcasterTaskConfig?.gender
                                                if (gender == 2) "invite_reward_anchor_female_invited_count"
                                                else "invite_reward_anchor_invited_count"
                                            }

                                            else -> inviteTab.inviteNumText
                                        }.let { StringsHelper.getString(it) },
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(6.dp))
                            Box(
                                modifier = Modifier
                                    .height(60.dp)
                                    .background(Color.White, RoundedCornerShape(10.dp))
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(
                                            painter = painterResource(R.drawable.icon_invite_friends),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(end = 2.dp)
                                                .size(14.dp)
                                        )
                                        // The third cell shows matchConditionCount, the one figure
                                        // used only by this card; it falls back to 0 like the
                                        // others.
                                        Text(
                                            text = ((amountData.value?.data as InviteActivityBean?)
                                                ?.matchConditionCount ?: 0).toString(),
                                            color = Color(0xFFE671FD),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                    // This label repeats the second cell's rule with the
                                    // valid-count keys: female keys when gender is 2 on the
                                    // broadcaster tab, otherwise the tab's validNumText key.
                                    Text(
                                        text = when (inviteTab) {
                                            InviteTab.INVITE_BROADCASTER -> {
                                                val gender = (amountData.value?.data as InviteActivityBean?)
                                                    ?.inviteBroadcasterTaskConfig?.gender
                                                if (gender == 2) "invite_reward_anchor_female_valid_count"
                                                else "invite_reward_anchor_valid_count"
                                            }

                                            else -> inviteTab.validNumText
                                        }.let { StringsHelper.getString(it) },
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one tab label in a 28dp rounded box, where isSelected switches the background tint,
     * border, text colour and weight together. The caller's modifier is applied first, so a Row
     * weight set by BarView fixes the width before this height, background and padding.
     */
    @Composable
    fun BarItemView(
        modifier: Modifier,
        title: String,
        isSelected: Boolean,
        event: () -> Unit,
    ) {
        Box(
            modifier = modifier.height(28.dp)
                .background(
                    color = if (isSelected) {
                        // One accent colour resource is used at alpha 0.15 for the fill, 0.6 for
                        // the border and full strength for the text.
                        colorResource(com.mingu.live.R.color.color_FF4290).copy(alpha = 0.15f)
                    } else {
                        Color.Transparent
                    }, shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (isSelected) {
                        colorResource(com.mingu.live.R.color.color_FF4290).copy(alpha = 0.6f)
                    } else {
                        Color(0xFFE6E7EB)
                    },
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 4.dp)
                .noRippleClickable {
                    // Only forwards the tap, because selection lives in the caller and this item
                    // repaints only when a new isSelected is passed in.
                    event()
                },
            contentAlignment = Alignment.Center
        ) {
            // Kept to one line with an ellipsis, so a long title is cut to fit the weighted width
            // instead of growing the fixed-height box.
            Text(
                modifier = Modifier,
                text = title,
                color = if (isSelected) {
                    colorResource(com.mingu.live.R.color.color_FF4290)
                } else {
                    Color(0xFFBFC1CA)
                },
                fontSize = 12.sp,
                fontWeight = if (isSelected) {
                    FontWeight.ExtraBold
                } else {
                    FontWeight.Medium
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * Shows a 14dp-tall outlined pill holding an italic label, the id, a thin divider and a copy
     * icon, and wrapContentWidth lets it widen with the id's length.
     */
    @Composable
    fun IdView(
        id: String,
        modifier: Modifier
    ) {
        Row(
            modifier = modifier
                .wrapContentWidth()
                .height(14.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFF9887C7),
                    shape = RoundedCornerShape(7.dp)
                )
                .padding(horizontal = 4.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "ID",
                color = Color(0xFF9887C7),
                fontSize = 10.sp,
                fontStyle = FontStyle.Italic
            )
            Text(
                modifier = Modifier.padding(start = 2.dp),
                text = id,
                color = Color(0xFF9887C7),
                fontSize = 10.sp,
            )
            Box(
                modifier = Modifier.padding(horizontal = 4.dp)
                    .width(1.dp)
                    .height(8.dp)
                    .background(color = Color(0x666D63E2))
            )
            // A remembered interaction source with a null indication makes the icon clickable
            // without a visual ripple.
            Image(
                modifier = Modifier
                    .size(14.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // requireActivity throws IllegalStateException if the click arrives after
                        // the fragment has detached.
                        val clipboardManager =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData =
                            ClipData.newPlainText("goldId", id)
                        clipboardManager.setPrimaryClip(clipData)
                        // The toast appears after every tap, even when the clipboard already held
                        // the same id.
                        ToastUtils.showToast(StringsHelper.getString("copy_success"))

                    },
                contentScale = ContentScale.Fit,
                painter = painterResource(R.drawable.icon_copy),
                contentDescription = null
            )
        }
    }

    /**
     * The highlight is tracked locally so it moves at once, and event tells the caller which index
     * was chosen.
     */
    @Composable
    fun BarView(
        initIndex: Int,
        titleList: List<InviteTab>,
        event: (Int) -> Unit
    ) {

        // remember has no key, so initIndex is read only on the first composition. For example, if
        // the bar starts at 0, the user taps 2, and it is then recomposed with initIndex 1, the
        // selection stays at 2.
        val selectedIndexState = remember {
            mutableIntStateOf(initIndex)
        }

        Row(
            modifier = Modifier.fillMaxWidth()
                .height(60.dp)
                .background(color = Color(0xFFF9F9F9)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This spacer plus one after each item gives 8dp gaps at both edges and between tabs.
            // With 3 tabs that makes 4 spacers (32dp), and the remaining width is split equally by
            // the weight of 1.
            Spacer(modifier = Modifier.width(8.dp))
            titleList.forEachIndexed { index, inviteTab ->
                BarItemView(
                    modifier = Modifier.weight(1f, true),
                    title = inviteTab.title,
                    isSelected = index == selectedIndexState.intValue,
                ) {
                    // The state is set before event runs, so the highlight moves even if the
                    // callback does nothing. Tapping the tab that is already selected still calls
                    // event.
                    selectedIndexState.intValue = index
                    event(index)
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }

    @Composable
    fun userInfoView(itemData: InviteItemBean, inviteTab: InviteTab) {
        // The background is applied before the padding, so the gradient fill also covers the
        // padded area. Only the top corners are rounded.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(color = 0xFFFBE1FF),
                            Color(color = 0xFFDDF2FF)
                        )
                    ),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                )
                .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The gender-based placeholder shows while the avatar loads. A 16dp corner radius on a
            // 32dp box clips the image to a circle.
            AsyncImage(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(16.dp)),
                placeholder = painterResource(
                    id = genderAvatarPlaceholder(itemData.gender)
                ),
                model = itemData.avatar,
                contentDescription = "",
            )
            // The weight of 1f lets this column take all the width left after the avatar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Copying the level into a local val lets the null check smart-cast it for
                    // levelIconRes.
                    val level = itemData.level
                    if (level != null) {
                        val levelRes = levelIconRes(level)
                        // levelIconRes can return null for a level with no icon. In that case only
                        // the spacer and nickname are drawn.
                        if (levelRes != null) {
                            Image(
                                painter = painterResource(id = levelRes),
                                contentDescription = null,
                            )
                        }
                    }
                    // The spacer is added even when no level icon is shown, so the nickname is
                    // always inset by 2dp.
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = itemData.name,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF573F9A),
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the broadcaster tab shows the gender icon configured for the task
                    val idLevelRes = if (inviteTab == InviteTab.INVITE_BROADCASTER) {
                        // The safe-call chain yields null when there is no data or no task config.
                        // The when then falls to else, and no icon is shown.
                        val inviteActivityBean = viewModel.getTabLiveData(inviteTab).value?.data
                        // A gender of 1 maps to the male drawable and 2 to the female one. Any
                        // other value, or null, gives no icon.
                        when (inviteActivityBean?.inviteBroadcasterTaskConfig?.gender) {
                            1 -> R.drawable.ic_invite_reward_anchor_gender_male
                            2 -> R.drawable.ic_invite_reward_anchor_gender_female
                            else -> null
                        }
                    } else {
                        null
                    }

                    idLevelRes?.let {
                        val painter = painterResource(id = it)
                        Image(
                            modifier = Modifier
                                .alignByBaseline()
                                .padding(end = 3.dp)
                                .height(16.dp)
                                .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height),
                            painter = painter,
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                        )
                    }
                    // The icon and the id view both use alignByBaseline, so they line up on a
                    // shared baseline within this row.
                    IdView(itemData.id, modifier = Modifier.alignByBaseline())
                }
                // A null registerTime is formatted as 0L, the epoch start, in the default time
                // zone. Locale.ENGLISH keeps the digits and separators fixed whatever the device
                // locale is. The tab's timeText and the formatted time are joined by a single
                // space.
                Text(
                    text = "${inviteTab.timeText} ${
                        SimpleDateFormat(
                            "MM/dd/yyyy HH:mm:ss",
                            Locale.ENGLISH
                        ).format(itemData.registerTime ?: 0L)
                    }",
                    fontSize = 10.sp,
                    color = Color(0xFF9887C7),
                )
            }
        }
    }

    @Composable
    fun InviteDetailView(viewModel: InviteViewModel, inviteTab: InviteTab) {
        // The farthest the header may move up, in pixels: its measured height minus 16dp, so at
        // rest the list overlaps the header's last 16dp.
        val dragOffset = remember { mutableFloatStateOf(0f) }
        // The header's current vertical offset in pixels; it stays within [-dragOffset, 0], with 0
        // meaning fully expanded.
        val scrollY = remember { mutableFloatStateOf(0f) }
        val topPadding = with(LocalDensity.current) { 16.dp.toPx() }
        val lazyListState: LazyListState = rememberLazyListState()
        val connection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // The list counts as at its top only when the first item is shown with no
                    // scroll offset.
                    val listAtTop = lazyListState.firstVisibleItemIndex == 0 &&
                        lazyListState.firstVisibleItemScrollOffset == 0
                    // The top content collapses before the list scrolls and expands again only once the list is at its top.
                    if (available.y < 0 || listAtTop) {
                        val oldValue = scrollY.floatValue
                        // Example with dragOffset 352: if oldValue is -300 and available.y is -80,
                        // the result is clamped to -352, so 52 is consumed and the remaining 28
                        // scrolls the list. minOf keeps the range valid while dragOffset is still
                        // 0 or negative.
                        val newValue = (oldValue + available.y).coerceIn(minOf(-dragOffset.floatValue, 0f), 0f)
                        scrollY.floatValue = newValue
                        // Only the consumed part is returned, so the list receives whatever the
                        // header did not take.
                        return Offset(0f, newValue - oldValue)
                    }
                    return Offset.Zero
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(connection),
        ) {
            TopContent(
                viewModel,
                inviteTab,
                modifier = Modifier
                    .onGloballyPositioned { dragOffset.floatValue = it.size.height - topPadding }
                    .offset { IntOffset(0, scrollY.floatValue.roundToInt()) },
            )

            // The tab alone picks which paged flow feeds the list; the when is exhaustive over
            // InviteTab.
            val pagingData: Flow<PagingData<InviteItemBean>> = when (inviteTab) {
                InviteTab.INVITE_USER -> viewModel.userList
                InviteTab.INVITE_BROADCASTER -> viewModel.anchorList
                InviteTab.INVITE_GAME -> viewModel.gameList
                InviteTab.INVITE_GUIDE -> viewModel.guideList
            }
            val inviteItems = pagingData.collectAsLazyPagingItems()
            val contentModifier = Modifier
                .padding(
                    top = ((scrollY.floatValue + dragOffset.floatValue) / LocalDensity.current.density).dp,
                )
                .fillMaxSize()
                .background(Color(0xFFFDF4FF), shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))

            SwipeRefreshList(
                inviteItems,
                contentModifier,
                swipeEnabled = true,
                lazyListState = lazyListState,
            ) {
                // One row per currently known paged item, keyed by the item id (a random key for
                // rows not loaded yet). The row composable is chosen by tab; guide and broadcaster
                // rows also receive a callback that refreshes the whole list. Rows not yet loaded
                // render nothing.
                items(
                    inviteItems.itemCount,
                    key = { index -> inviteItems[index]?.id ?: UUID.randomUUID().toString() }
                ) { index ->
                    val itemData = inviteItems[index] ?: return@items
                    when (inviteTab) {
                        InviteTab.INVITE_USER -> InviteUserItemView(itemData, inviteTab)
                        InviteTab.INVITE_GUIDE -> InviteAgencyItemView(itemData, inviteTab) { inviteItems.refresh() }
                        InviteTab.INVITE_BROADCASTER -> InviteAnchorItemView(itemData, inviteTab) { inviteItems.refresh() }
                        else -> InviteItemView(itemData, inviteTab)
                    }
                }
            }
        }
    }

    @Composable
    fun TaskStateView(
        itemData: InviteItemBean,
        stateChangeEvent: (() -> Unit)? = null,
    ) {
        // Remaining milliseconds at first composition; this is zero or negative if the task has
        // already ended.
        val countDown = remember { mutableLongStateOf(itemData.taskEndTimestamp - System.currentTimeMillis()) }
        // Captured once. It is true only if the task still had time left when the row first
        // appeared, so rows that were already expired never trigger a refresh.
        val hasCountDownChanged = remember { countDown.longValue > 0 }
        if (countDown.longValue <= 0L) {
            // A task counts as completed if any progress entry is finished; a null
            // taskProgressResp counts as not finished.
            val completeState = itemData.progress.firstOrNull { it.taskProgressResp?.finished == true }
            if (completeState != null) {
                Image(
                    painter = painterResource(R.drawable.icon_invited),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(StringsHelper.getString("completed"), fontSize = 14.sp, color = Color(0xFF08A311))
            } else {
                Image(
                    painter = painterResource(R.drawable.icon_expires),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(StringsHelper.getString("decorator_in_expired"), fontSize = 14.sp, color = Color(0xFF8A8F99))
            }
            if (hasCountDownChanged) {
                LaunchedEffect(Unit) {
                    stateChangeEvent?.invoke()
                }
            }
        } else {
            val tic = remember { mutableStateOf(0) }
            Image(
                painter = painterResource(R.drawable.icon_count_down),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Whole days are remaining ms divided by 86,400,000. For example, 90,061,000 ms shows
            // 1D and leaves 3,661,000 ms for the clock part.
            Text("${countDown.longValue / (1000 * 60 * 60 * 24)}D", fontSize = 14.sp, color = Color(0xFF6D63E2))
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .width(1.dp)
                    .height(7.dp)
                    .background(Color(0x666D63E2)),
            )
            // The remainder under one day is passed to splitTime, and its three parts are shown
            // joined by colons.
            val times = splitTime(countDown.longValue % (1000 * 60 * 60 * 24))
            Text("${times.first}:${times.second}:${times.third}", fontSize = 14.sp, color = Color(0xFF6D63E2))
            // Each tick refreshes the remaining time and restarts the effect through its key.
            LaunchedEffect(tic.value) {
                delay(1000)
                // The remaining time is recomputed from the clock rather than decremented by 1000,
                // so a late delay does not build up drift.
                countDown.longValue = itemData.taskEndTimestamp - System.currentTimeMillis()
                tic.value++
            }
        }
    }

    /**
     * Draws one task card from a TaskProgressBean: a header row, an 8dp gap, then a 65dp box
     * holding the bar and its milestone columns.
     */
    @SuppressLint
    @Composable
    fun AnchorPartyTaskItem(
        progress: TaskProgressBean
    ) {
        // Nothing is emitted unless both current and target are present, so the zero fallbacks in
        // the drawing code below only guard the target-zero case.
        if (progress.taskProgressResp?.current == null || progress.taskProgressResp?.target == null) return

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp, vertical = 12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.padding(end = 4.dp).size(4.dp)
                        .background(
                            color = Color(0xFF573F9A),
                            shape = RoundedCornerShape(2.dp)
                        ),
                )
                Text(text = progress.title, color = Color(0xFF573F9A), fontSize = 12.sp)
                Spacer(modifier = Modifier.weight(1f))
                // The diamond glyph comes first as inline content, followed by the amount; for
                // example, rewardDiamond 500 renders as the icon and then +500.
                val text = buildAnnotatedString {
                    appendInlineContent("game_diamonds")
                    withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                        append("+${progress.rewardDiamond}")
                    }
                }
                // The fixed 85dp width gives the reward text the same space whatever the length of
                // the amount.
                Text(
                    text = text,
                    modifier = Modifier.width(85.dp),
                    inlineContent = inlineContentMap
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Holds the outer box's size, written after each layout and read by the milestone
            // offsets; while it is still zero, every milestone is placed at the bar's start.
            val progressBarSize = remember { mutableStateOf(IntSize.Zero) }
            // Holds the measured size of each milestone column, keyed by the reward itself; the
            // offsets subtract half of this width to center a column, or all of it to right-align
            // one.
            val itemHeightMap = remember { mutableStateOf(mutableMapOf<AnchorProgressReward, IntSize>()) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(65.dp)
                    .onGloballyPositioned { coordinates -> progressBarSize.value = coordinates.size }
            ) {
                // This is the bar's left inset in pixels, currently zero; the fill and the
                // milestone positions both start from it, so they stay in step.
                val barStart = with(LocalDensity.current) { 0.dp.toPx() }

                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .drawBehind {
                            // Filled part of the bar, proportional to current / target
                            val current = progress.taskProgressResp?.current?.toFloat() ?: 0f
                            val target = progress.taskProgressResp?.target?.toFloat() ?: 0f
                            // Current is capped at target, and a zero target gives an empty bar.
                            // With target 100, current 40 and a 300px bar, the fill is 120px; a
                            // current of 150 fills all 300px.
                            val progressRatio = if (target > 0f) current.coerceAtMost(target) / target else 0f
                            drawRect(
                                color = Color(0xFF573F9A),
                                topLeft = Offset(barStart, 0f),
                                size = Size((size.width - barStart) * progressRatio, size.height)
                            )
                        }
                )

                progress.progressRewardList?.forEach { reward ->
                    val last = reward.equals(progress.progressRewardList.last())
                    // Equality, not list position, decides this, so any reward equal to the final
                    // element is also right-aligned.
                    val itemHeightAlignment = if (last) Alignment.End else Alignment.CenterHorizontally
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentWidth()
                            .onGloballyPositioned {
                                // Until this fires for a reward, the lookup below yields 0, so the
                                // column is placed by its left edge rather than its center.
                                itemHeightMap.value[reward] = it.size
                            }
                            .offset {
                                // Place the reward at its share of the target along the bar
                                val target = progress.taskProgressResp?.target?.toFloat() ?: 0f
                                val rewardRatio =
                                    if (target > 0f) (reward.progress ?: 0L).toFloat() / target else 0f
                                val itemWidth = itemHeightMap.value[reward]?.width ?: 0
                                val barWidth = progressBarSize.value.width - barStart
                                // With target 100 and a 300px bar, a reward at progress 50 whose
                                // column is 40px wide lands at 150 - 20 = 130. The last reward, at
                                // 100, lands at 300 - 40 = 260, so its right edge meets the bar's
                                // end.
                                val x = barStart + barWidth * rewardRatio -
                                    if (last) itemWidth.toFloat() else itemWidth / 2f
                                IntOffset(x.roundToInt(), 0)
                            },
                        horizontalAlignment = itemHeightAlignment
                    ) {
                        // The label is the reward's progress (0 when absent) followed by the H
                        // suffix, held to 30dp tall.
                        Text(
                            text = "${reward.progress ?: 0L}H",
                            modifier = Modifier.height(30.dp),
                            color = Color(0xFF573F9A),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        // Pushes the icon and amount to the bottom of the 65dp box, below the bar.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = DiamondType.GAME_DIAMOND.iconId),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                        Text(
                            text = "+${reward.rewardDiamond}",
                            color = Color(0xFF573F9A),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun InviteUserTaskItem(progress : TaskProgressBean, inviteTab: InviteTab) {

        // If taskProgressResp, current or target is null, the item emits nothing, not even an
        // empty row.
        progress.taskProgressResp?.let { taskProgressResp ->
                if(taskProgressResp.current != null && progress.taskProgressResp.target!=null) {

                    // With no key, remember keeps the first value while this item stays composed,
                    // so later changes to progress.rewarded are not picked up; only writes to the
                    // state change it. A null rewarded counts as false.
                    val isGotReward = remember { mutableStateOf(progress.rewarded == true) }

                    // Seeded the same way as isGotReward; a null finished counts as false.
                    val isFinish = remember { mutableStateOf(progress.taskProgressResp.finished == true) }

                    // Reward-taken is checked before finished, so an entry with rewarded true and
                    // finished false still shows the select icon.
                    val (borderColor, imageId) = when {
                        isGotReward.value -> Pair(Color(0xFF6B61E1), R.drawable.icon_select)
                        isFinish.value -> Pair(Color(0xFF6E63E2), R.drawable.icon_unlock)
                        else -> Pair(Color(0xFFC8AFFF), R.drawable.icon_lock)
                    }

                    // The outer Box lets the claim hint be drawn on top of the row.
                    Box {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(68.dp)
                                .padding(horizontal = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // weight(1f) gives this column all the width that the spacer and award
                            // button leave free.
                            Column(modifier = Modifier.weight(1f)) {

                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Box(
                                        modifier = Modifier
                                            .padding(end = 4.dp)
                                            .size(4.dp)
                                            .background(
                                                color = Color(0xFF573F9A),
                                                shape = RoundedCornerShape(2.dp)
                                            ))
                                    Text(
                                        progress.title,
                                        color = Color(0xFF573F9A),
                                        fontSize = 12.sp,
                                    )
                                }

                                Spacer(modifier = Modifier.height(2.dp))

                                // For currentDisplay "3" and targetDisplay "5" this reads "3/5".
                                // The "3" is solid pink, and "/5" is the same pink at alpha 0x70,
                                // about 44 percent.
                                val annotatedString = buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFFFF4290),
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append(progress.currentDisplay)
                                    }

                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0x70FF4290),
                                        )
                                    ) {
                                        append("/" + progress.targetDisplay)
                                    }
                                }
                                // The 8dp start padding lines the count up with the title text,
                                // past the 4dp dot and its 4dp end gap.
                                Text(text = annotatedString, modifier = Modifier.padding(start = 8.dp), fontSize = 10.sp)

                                Spacer(modifier = Modifier.height(8.dp))

                                Row(
                                    modifier = Modifier
                                        .padding(2.dp)
                                        .fillMaxWidth()
                                        .height(14.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Only the filled part is drawn, so the rest of the bar stays
                                    // transparent. The 4dp corners on an 8dp height round both
                                    // ends fully.
                                    Box(modifier = Modifier
                                        .weight(1f)
                                        .height(8.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .drawBehind {
                                            // Fill the bar in proportion to current / target
                                            val resp = progress.taskProgressResp
                                            // This reads progress.taskProgressResp again instead
                                            // of the captured value. Nulls fall back to 0, which
                                            // leaves the bar empty.
                                            val current = resp?.current?.toFloat() ?: 0f
                                            val target = resp?.target?.toFloat() ?: 0f
                                            // With current 3 and target 5 on a 200px bar, the
                                            // fraction is 0.6 and the fill is 120px. With current
                                            // 7 it clamps to 1. A target of 0 gives 0, so the code
                                            // never divides by zero.
                                            val fraction = if (target > 0f) (current / target).coerceIn(0f, 1f) else 0f
                                            drawRect(
                                                color = Color(0xFFFF4290),
                                                size = Size(size.width * fraction, size.height)
                                            )
                                        }
                                    )
                                }
                            }

                            // Keeps a fixed 16dp gap between the text column and the button.
                            Spacer(modifier = Modifier.width(16.dp))

                            // The state holders go in as MutableState, not as plain values, so the
                            // button shares them with this row.
                            AwardButton(
                                isGotReward,
                                isFinish,
                                borderColor,
                                imageId,
                                progress.recordId,
                                progress.rewardDiamond,
                                inviteTab,
                                R.drawable.icon_game_diamond,)
                        }

                        // The hint appears only in the unlocked state, meaning finished but not
                        // rewarded. It goes away once either state holder changes.
                        if (!isGotReward.value && isFinish.value) {
                            // A 70 by 20dp badge placed inside the outer Box, so it sits over the
                            // row and not inside its layout.
                            Box(
                                modifier = Modifier
                                    .padding(end = 16.dp)
                                    .width(70.dp)
                                    .height(20.dp)
                                    .align(Alignment.TopEnd)
                            ){
                                // The image fills the badge as its background. A null
                                // contentDescription marks it as decorative for accessibility
                                // services.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_click_to_receive),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                                // Drawn after the image, so it sits on top; the 1dp top padding
                                // nudges it down inside the 20dp badge.
                                Text(
                                    text = "Click to receive",
                                    modifier = Modifier
                                        .padding(top = 1.dp)
                                        .align(Alignment.Center),
                                    color = Color(0xFF914812),
                                    fontSize = 9.sp
                                )
                            }

                        }
                    }
                }
            }
        }
}
