/*
 * Shows a commission or rebate screen in Compose inside a fragment, with the mode chosen by the
 * "type" argument. A lazily built InvitationCommissionBean holds that mode's icon, labels, a
 * loader that asks the view model for proportion data, and a claim action that posts to the server
 * and reloads on success. onCreateView starts the first load, and ContentView collects the view
 * model's resultState to draw the level card, the reward card and an invite button. The invite
 * link is fetched on the first tap and kept on the view model, so later taps open the dialog
 * without a request.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.AnchorInvite
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.agent.AgentInviteUserDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMsg
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.openWebPage
import com.fensara.live.utils.isSuccess
import com.fensara.live.widget.compose_ui.LocalLoadingView
import com.pelmebex.tools.network.RetrofitManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InvitationCommissionFragment : Fragment() {

    /**
     * A missing or null argument gives an empty string, and only the exact value "gift" picks the
     * gift branch, so any other value shows the game screen.
     */
    private val type: String by lazy { arguments?.getString("type") ?: "" }

    /**
     * Scoped to this fragment's ViewModelStore, so resultState and the cached anchorInvite outlive
     * view recreation, such as a rotation.
     */
    private val viewModel: InvitationCommissionViewModel by lazy {
        ViewModelProvider(this).get(InvitationCommissionViewModel::class.java)
    }

    /**
     * Built on first access, which is the fetchData call in onCreateView; its lambdas capture
     * viewModel and lifecycleScope, so it must not be touched before the fragment is attached.
     */
    private val dataBean: InvitationCommissionBean by lazy {
        if (type == "gift") {
            InvitationCommissionBean(
                R.drawable.icon_entry_commission_data, "Gift income in the last 30 days: ",
                "Invitation Commission", "Yesterday Commission",
                R.drawable.ic_charming_value, {
                    // This first lambda is the loader, reused by onCreateView and by the loading
                    // view's retry.
                    viewModel.fetchGiftProportion()
                },
                {
                    // The claim runs in lifecycleScope, so it is cancelled when the fragment is
                    // destroyed; runTask's onError toasts a generic error for failures, while a
                    // server-side failure toasts the returned message instead.
                    lifecycleScope.launch {
                        LoadingTask.runTask(onError = { ToastUtils.show(StringsHelper.get("error")) }) {
                            val result = LiveApiService.fetchGiftCommission()
                            if (result.isSuccess()) {
                                ToastUtils.show(StringsHelper.get("success"))
                                // A reload after a successful claim lets the reward card show the
                                // new claimed state.
                                viewModel.fetchGiftProportion()
                            } else {
                                ToastUtils.show(result.errorMsg())
                            }
                        }
                    }
                }
            )
        } else {
            InvitationCommissionBean(
                R.drawable.icon_entry_rebate_data, "Valid bets in the last 30 days: ",
                "Game Rebate", "Yesterday Rebate",
                R.drawable.ic_live_diamonds, {
                    viewModel.fetchGameProportion()
                },
                {
                    lifecycleScope.launch {
                        LoadingTask.runTask(onError = { ToastUtils.show(StringsHelper.get("error")) }) {
                            // The game claim builds the Retrofit service directly and sends the
                            // current user id; its success and failure handling matches the gift
                            // claim.
                            val result = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                                .fetchGameCommission(AccountModel.getUserId())
                            if (result.isSuccess()) {
                                ToastUtils.show(StringsHelper.get("success"))
                                viewModel.fetchGameProportion()
                            } else {
                                ToastUtils.show(result.errorMsg())
                            }
                        }
                    }
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so coming back from the back stack loads fresh data.
        dataBean.fetchData()
        return ComposeView(requireActivity()).apply { setContent { ContentView() } }
    }

    @Composable
    fun ContentView() {
        // Every emission of resultState recomposes this tree, and info.value is read again for
        // each card argument.
        val info = viewModel.resultState.collectAsState()
        // The retry lambda reloads through the same dataBean loader, so it always uses the current
        // mode.
        LocalLoadingView(
            Modifier.fillMaxSize().background(colorResource(com.mingu.live.R.color.color_F9F9F9)),
            info.value,
            { dataBean.fetchData() }
        ) {
            LazyColumn(Modifier.padding(horizontal = 12.dp).fillMaxSize()) {
                item {
                    Spacer(Modifier.height(16.dp))
                    InviteDataEntryView(requireActivity(), dataBean.skipIcon)
                    Spacer(Modifier.height(16.dp))
                    // Each ratio is found by matching a level number in proportionLevelList: with
                    // curLevel 2 and levels 1 and 2 carrying ratios a and b, the current ratio is
                    // b. With no match or no data, the value is null.
                    InviteCommissionView(
                        info.value.data?.activityCycle,
                        info.value.data?.proportionLevelList?.firstOrNull { info.value.data?.curLevel == it.level }?.ratio,
                        info.value.data?.statNextCycleLevelDiamondCount,
                        info.value.data?.nextCycleNextLevelNeedDiamondCount,
                        info.value.data?.proportionLevelList?.firstOrNull { info.value.data?.nextCycleNextLevel == it.level }?.ratio,
                        info.value.data?.proportionLevelList,
                        type,
                        dataBean
                    )
                    Spacer(Modifier.height(12.dp))
                    // Today's and yesterday's counts both receive type, so the amounts follow the
                    // same mode as the rest of the screen.
                    InviteCollectView(
                        info.value.data?.todayDayRebateInfo?.getRewardCount(type),
                        info.value.data?.yesterdayRebateInfo?.getRewardCount(type),
                        info.value.data?.yesterdayRebateInfo?.canGetReward,
                        info.value.data?.yesterdayRebateInfo?.rewarded,
                        dataBean
                    )
                    // The tall bottom spacer lets the last card scroll clear of the InviteButton,
                    // which is aligned over the bottom of the list.
                    Spacer(Modifier.height(100.dp))
                }
            }
            InviteButton(
                Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp),
                {
                    // A null cache means no link has been loaded yet; once it is set, taps skip
                    // the network.
                    if (viewModel.anchorInvite == null) {
                        // Load the invite link once, cache it, then show the dialog
                        lifecycleScope.launch {
                            LoadingTask.runTask {
                                // The async result is awaited at once, so the request runs in
                                // sequence; the chosen argument depends only on whether the
                                // strategy is enabled.
                                val linkRequest = lifecycleScope.async {
                                    LiveApiService.getInviteUrl(if (LiveStrategyModel.isStrategyEnabled()) "5" else "4")
                                }
                                // The cache is stored only when a link came back, so a later tap
                                // asks again after a failed or empty response.
                                val invite = AnchorInvite(
                                    linkRequest.await().data?.downloadUrl,
                                    LiveUserExtraInfoModel.userInfoExtra?.inviteCode
                                )
                                if (!invite.downloadUrl.isNullOrEmpty()) {
                                    viewModel.anchorInvite = invite
                                }
                                AgentInviteUserDialog(
                                    requireActivity(),
                                    invite.inviteCode,
                                    invite.downloadUrl,
                                    StringsHelper.get("agent_invite_user_title")
                                ).show()
                            }
                        }
                    } else {
                        // Cached path: the dialog opens at once with the stored code and link.
                        AgentInviteUserDialog(
                            requireActivity(),
                            viewModel.anchorInvite?.inviteCode,
                            viewModel.anchorInvite?.downloadUrl,
                            StringsHelper.get("agent_invite_user_title")
                        ).show()
                    }
                }
            )
        }
    }
}

/*
 * Builds the Compose widgets of the invitation commission screen: a gradient invite button, a
 * tiered progress bar, a card for collecting the reward, a row of three image entries, and the
 * commission card that hosts the progress bar. Data arrives only as parameters, mostly fields of
 * InvitationCommissionBean and ProportionLevel lists, and user actions go out through lambdas or
 * top-level functions such as collectRewards and openRankBonusPage. InviteCommissionView passes
 * TaskProgressView a level list filtered to entries whose getCharm(type) is non-null, which
 * TaskProgressView needs because it dereferences those values with !!. Every click handler is
 * built inside composed {} so that remember can create its MutableInteractionSource, with
 * indication = null so no ripple is drawn.
 */

/**
 * A full-width, 50dp pill button that runs event on tap. Modifier order matters: padding comes
 * first, so the 18dp side margins sit outside the clickable, gradient and border area, and all
 * three share the same inset bounds.
 */
@Composable
fun InviteButton(modifier: Modifier, event: () -> Unit) {
    Box(
        modifier = modifier
            .padding(horizontal = 18.dp)
            .fillMaxWidth()
            .height(50.dp)
            .composed {
                // composed {} gives remember a composition context inside the modifier chain, so
                // each button instance keeps its own interaction source. indication = null turns
                // off the pressed ripple.
                clickable(
                    indication = null,
                    interactionSource = remember {
                        MutableInteractionSource()
                    }
                ) {
                    event()
                }
            }
            .background(
                brush = Brush.horizontalGradient(listOf(Color(0xFF8FB8FA), Color(0xFFC874FF))),
                shape = RoundedCornerShape(25.dp)
            )
            .border(
                width = 2.dp,
                brush = Brush.horizontalGradient(listOf(Color(0xFFFFEEB2), Color(0xFFF8D071))),
                shape = RoundedCornerShape(25.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Invite Friends",
            color = Color.White,
            fontSize = 16.sp,
        )
    }
}

/**
 * Draws a horizontal progress track with one dot and one label column per level, spaced evenly
 * across the measured width. Precondition: every entry's getCharm(type) must be non-null, because
 * the drawing code uses !!. The fill length follows the level thresholds rather than raw credit,
 * so each segment between neighbouring levels gets the same width whatever its credit span.
 */
@Composable
fun TaskProgressView(
    data: List<ProportionLevel>?,
    currentReceiveCredit: Long,
    type: String,
    rewardIcon: Int
) {
    // With zero or one level there are no segments to draw, and data.size - 1 would be 0 in the
    // unitDistance division. A spacer of the same 46dp height keeps the surrounding layout from
    // shifting.
    if (data == null || data.size <= 1) {
        Spacer(
            modifier = Modifier
                .height(46.dp)
        )
        return
    }
    // The key "charm" must match the id passed to appendInlineContent in the value label. The 12sp
    // placeholder is where the rewardIcon image is drawn inline before each threshold number.
    val inlineContent = remember {
        mapOf(
            Pair(
                "charm",
                InlineTextContent(
                    Placeholder(
                        width = 12.sp,
                        height = 12.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(rewardIcon),
                        contentDescription = null
                    )
                })
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
    ) {
        // parentSize starts at IntSize.Zero, so on the first pass unitDistance is 0 and everything
        // stacks at the left. The state write in onGloballyPositioned triggers recomposition with
        // the real width.
        var parentSize by remember { mutableStateOf(IntSize.Zero) }
        // Holds measured label widths keyed by the threshold's string form, and the offset lambdas
        // below read it to centre or right-align labels. The map itself is a plain MutableMap, so
        // writing to it does not cause recomposition. Levels with equal thresholds share one
        // entry.
        val itemSizeMap by remember { mutableStateOf(mutableMapOf<String, IntSize>()) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    parentSize = it.size
                }
        ) {
            // Pixel distance between neighbouring level dots. Example: a 300px wide box with 4
            // levels gives 300 / 3 = 100px per segment.
            val unitDistance = parentSize.width.toFloat() / (data.size - 1).toFloat()
            Box(
                modifier = Modifier
                    .padding(top = 17.dp)
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .drawWithContent {
                        // The pale full-length track goes down first, and the filled bar and dots
                        // are painted over it in this order.
                        drawRoundRect(
                            color = Color(0xFFFFEBF4),
                            cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx()),
                        )
                        // totalWidth collects the filled length in pixels. lastThresholdCredit
                        // holds the threshold of the previous level and is seeded from index 0 at
                        // the end of the first pass.
                        var totalWidth = 0f
                        var lastThresholdCredit = 0L
                        // The first level is the start point, so only the segments after it add width
                        for (index in 0..data.lastIndex) {
                            if (index != 0) {
                                // Stops at the first level not yet reached and adds only the
                                // fraction of that segment already covered. Trace with thresholds
                                // [0, 100, 500, 1000], credit 300 and unitDistance 100: index 1 is
                                // passed, so width becomes 100; index 2 is not reached, so 100 +
                                // (300 - 100) / (500 - 100) * 100 = 150, then the loop breaks.
                                if (currentReceiveCredit < data[index].getCharm(type)!!) {
                                    totalWidth +=
                                        if (data[index].getCharm(type)!! - lastThresholdCredit > 0) {
                                            (currentReceiveCredit - lastThresholdCredit).toFloat() /
                                                    (data[index].getCharm(type)!! - lastThresholdCredit) * unitDistance
                                        } else {
                                            // When two neighbouring thresholds are equal the
                                            // segment length is 0. This branch adds nothing
                                            // instead of dividing by zero, and the loop still
                                            // stops here.
                                            0f
                                        }
                                    break
                                }
                                // The level is reached, so the whole segment is added. If credit
                                // meets every threshold the loop finishes and totalWidth equals
                                // the full track width.
                                totalWidth += unitDistance
                            }
                            // The value is recorded after the check so that the next level's
                            // fraction is measured from this level's threshold.
                            lastThresholdCredit = data[index].getCharm(type)!!
                        }

                        // The gradient fill is drawn from the left edge at the computed width.
                        // clip on the 4dp rounded shape also rounds its ends.
                        drawRoundRect(
                            brush = Brush.linearGradient(
                                listOf(
                                    Color(0xFFFFB860),
                                    Color(0xFFFF82B9)
                                )
                            ),
                            size = Size(totalWidth, 8.dp.toPx()),
                            cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
                        )
                        // Dot centres sit at index * unitDistance, clamped between 4dp and width -
                        // 4dp so the first and last dots stay inside the rounded ends. For
                        // example, index 0 moves from 0 to 4dp.
                        data.forEachIndexed { index, proportionLevel ->
                            val spotOffset = (index * unitDistance).coerceIn(
                                4.dp.toPx(), size.width - 4.dp.toPx()
                            )
                            // A dot is white once credit is at or above that level's threshold and
                            // orange while that level is still ahead.
                            drawCircle(
                                color = if (currentReceiveCredit >= proportionLevel.getCharm(type)!!) {
                                    Color.White
                                } else {
                                    Color(0xFFFFA120)
                                },
                                radius = 2.dp.toPx(),
                                center = Offset(spotOffset, 4.dp.toPx())
                            )
                        }
                    }
            )
            // One label column per level, drawn over the whole box. onGloballyPositioned records
            // its width so the offset can align it against the dot position.
            data.forEachIndexed { index, proportionLevel ->
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .onGloballyPositioned { size ->
                            itemSizeMap[proportionLevel.getCharm(type).toString()] = size.size
                        }
                        .offset {
                            // The first label stays flush left, and its column aligns Start to
                            // match.
                            if (index == 0) {
                                IntOffset(0, 0)
                            } else {
                                // The last label is placed so its right edge meets the box's right
                                // edge (parentSize.width minus its own width). Middle labels are
                                // centred on their dot: with unitDistance 100 and a 40px label at
                                // index 1, x = 100 - 20 = 80. A width not yet measured counts as
                                // 0.
                                IntOffset(
                                    if (data.last() === proportionLevel) {
                                        parentSize.width - (itemSizeMap[proportionLevel.getCharm(type).toString()]?.width
                                            ?: 0)
                                    } else {
                                        (unitDistance * index - (itemSizeMap[proportionLevel.getCharm(type).toString()]?.width
                                            ?: 0) / 2).toInt()
                                    },
                                    0
                                )
                            }
                        },
                    horizontalAlignment = if (index == 0) {
                        Alignment.Start
                    } else {
                        if (data.last() === proportionLevel) {
                            Alignment.End
                        } else {
                            Alignment.CenterHorizontally
                        }
                    }
                ) {
                    // Ratio text on top. The weighted spacer pushes the value text to the bottom
                    // of the 46dp column, leaving the band where the 8dp bar sits, 17dp from the
                    // top.
                    Text(
                        text = "${proportionLevel.ratio}%",
                        color = Color(0xFF51341A),
                        fontSize = 10.sp,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The value line is the inline reward icon followed by the threshold passed
                    // through formatNumber(true).
                    Text(
                        text = buildAnnotatedString {
                            appendInlineContent("charm")
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF51341A),
                                    fontSize = 12.sp,
                                )
                            ) {
                                append("${proportionLevel.getCharm(type)?.formatNumber(true)}")
                            }
                        },
                        inlineContent = inlineContent
                    )
                }
            }
        }
    }
}

/**
 * A gradient card showing the live reward total and a collect button, with a smaller tip row for
 * the previous period laid over the card's lower part. Nullable Boolean flags count as true only
 * when they are exactly true, so null behaves like false.
 */
@Composable
fun InviteCollectView(
    rewardCount: Long?,
    yesterdayRewardCount: Long?,
    yesterdayCanGetReward: Boolean?,
    yesterdayRewarded: Boolean?,
    dataBean: InvitationCommissionBean
) {
    // Two icon sizes under separate keys: "charm" at 20sp for the large total and "charm_2" at
    // 12sp for the tip row. Each key must match the appendInlineContent id that uses it.
    val inlineContent = remember {
        mapOf(
            Pair(
                "charm",
                InlineTextContent(
                    Placeholder(
                        width = 20.sp,
                        height = 20.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(dataBean.rewardIcon),
                        contentDescription = null
                    )
                }),
            Pair(
                "charm_2",
                InlineTextContent(
                    Placeholder(
                        width = 12.sp,
                        height = 12.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(dataBean.rewardIcon),
                        contentDescription = null
                    )
                })
        )
    }
    // The outer Box lets the tip row further down overlap the card instead of being stacked
    // beneath it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(Color(0xFFFFECDA), Color(0xFFFFDADB), Color(0xFFFFBDE3))
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 12.dp, top = 12.dp, end = 9.dp, bottom = 16.dp)
        ) {
            // Header row: a bordered "Real-Time" badge, then the title from dataBean.
            Row(
                modifier = Modifier.wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(Color(0xFFFF9FED), Color(0xFFFCD4F9), Color(0xFFF57CDF))
                            ),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .border(1.dp, Color.White.copy(alpha = 0.48f), RoundedCornerShape(6.dp))
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Real-Time",
                        color = Color(0xFF51341A),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = dataBean.title,
                    color = Color(0xFF51341A),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Bottom-aligned row with the total on the left. The weighted spacer pushes the
            // collect button to the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = buildAnnotatedString {
                        appendInlineContent("charm")
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFFF833B),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            append(" ${rewardCount}")
                        }
                    },
                    inlineContent = inlineContent
                )
                Spacer(modifier = Modifier.weight(1f))
                // Button style is chosen in priority order. Already rewarded gives a white fill
                // with a pink-orange border and the "Collected" label. Otherwise, collectable
                // gives a yellow-orange fill with the same border. Anything else, including null
                // flags, gives grey.
                Box(
                    modifier = Modifier
                        .background(
                            brush = Brush.linearGradient(
                                if (yesterdayRewarded == true) {
                                    listOf(Color.White, Color.White)
                                } else if (yesterdayCanGetReward == true) {
                                    listOf(Color(0xFFFDE97B), Color(0xFFFEB34D))
                                } else {
                                    listOf(Color(0xFFE0E0E0), Color(0xFFB0B0B0))
                                }
                            ),
                            shape = RoundedCornerShape(15.dp)
                        ).border(
                            width = 1.dp,
                            brush = Brush.linearGradient(
                                if (yesterdayRewarded == true) {
                                    listOf(Color(0xFFFBACED), Color(0xFFFA8658))
                                } else if (yesterdayCanGetReward == true) {
                                    listOf(Color(0xFFFBACED), Color(0xFFFA8658))
                                } else {
                                    listOf(Color(0xFFE0E0E0), Color(0xFFB0B0B0))
                                }
                            ),
                            shape = RoundedCornerShape(
                                15.dp
                            )
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .composed {
                            // The tap always forwards to collectRewards with the raw
                            // yesterdayCanGetReward flag. Nothing here blocks taps in the
                            // Collected or grey state, so that choice is left to collectRewards.
                            clickable(
                                indication = null,
                                interactionSource = remember {
                                    MutableInteractionSource()
                                }
                            ) {
                                collectRewards(yesterdayCanGetReward, dataBean)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = (if (yesterdayRewarded == true) "Collected" else "Collect"),
                        color = Color(0xFF51341A),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        // Anchored at the top centre and pushed down 78dp, so it lands over the card's lower area
        // and is centred horizontally.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter)
                .padding(top = 78.dp)
        ) {
            // The yellow bubble as a platform ImageView sized with matchParentSize. It fills the
            // Box without affecting the Box's size, which the Row below determines.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply { setBackgroundResource(R.drawable.yellow_bubble_bg) }
                },
                modifier = Modifier.matchParentSize()
            )
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 6.dp, top = 9.dp, end = 6.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tip text from dataBean at 48% alpha, followed by the small inline icon and
                // the previous-period count.
                Text(
                    text = dataBean.collectTip,
                    color = Color(0xFF51341A).copy(alpha = 0.48f),
                    fontSize = 10.sp,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = buildAnnotatedString {
                        appendInlineContent("charm_2")
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFFF833B),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            append("$yesterdayRewardCount")
                        }
                    },
                    inlineContent = inlineContent
                )
            }
        }
    }
}

/**
 * Three equal-width 50dp image tiles with 12dp gaps. Each opens a page through a top-level
 * function that is given the nullable activity unchanged. The first two drawables are fixed, and
 * the third comes from threeId.
 */
@Composable
fun InviteDataEntryView(activity: Activity?, threeId: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) splits the free width evenly among the three tiles, and
        // ContentScale.FillBounds stretches each image to its tile without keeping its aspect
        // ratio.
        Image(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .composed {
                    clickable(
                        indication = null,
                        interactionSource = remember {
                            MutableInteractionSource()
                        }
                    ) {
                        openRankBonusPage(activity)
                    }
                },
            painter = painterResource(R.drawable.icon_entry_inviter_rank_bonus),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(12.dp))
        Image(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .composed {
                    clickable(
                        indication = null,
                        interactionSource = remember {
                            MutableInteractionSource()
                        }
                    ) {
                        openMyInvitationPage(activity)
                    }
                },
            painter = painterResource(R.drawable.icon_entry_my_invitation),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(12.dp))
        Image(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .composed {
                    clickable(
                        indication = null,
                        interactionSource = remember {
                            MutableInteractionSource()
                        }
                    ) {
                        openInviteEntryPage(activity)
                    }
                },
            painter = painterResource(threeId),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * The commission card: a header with the cycle and the commission rate, the tiered progress bar,
 * then a white panel with the current total and what the next level needs. Nullable strings fall
 * back to "--" where the code supplies a default.
 */
@Composable
fun InviteCommissionView(
    cycle: String?,
    commission: String?,
    currentAll: Long?,
    needNextLevelCharm: Long?,
    nextRatio: String?,
    proportionLevelList: List<ProportionLevel>?,
    type: String,
    dataBean: InvitationCommissionBean
) {
    // A single 12sp "charm" icon shared by the total and requirement lines in the white panel.
    val inlineContent = remember {
        mapOf(
            Pair(
                "charm",
                InlineTextContent(
                    Placeholder(
                        width = 12.sp,
                        height = 12.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(dataBean.rewardIcon),
                        contentDescription = null
                    )
                }),
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color(0xFFFFF8F0), shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 12.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier.size(20.dp),
                painter = painterResource(R.drawable.icon_diamond_time_51341a),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The cycle text or "--" when null. The weighted spacer that follows pushes the
            // commission pill to the right edge.
            Text(
                modifier = Modifier.padding(horizontal = 2.dp),
                text = cycle ?: "--",
                color = Color(0xFF51341A),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            // The commission pill. Its clickable uses the same composed pattern as the other
            // buttons, and its handler body is empty.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        Color(0xFFFFEDF7), shape = RoundedCornerShape(6.dp)
                    )
                    .border(
                        1.dp,
                        Color(0xFFFEA8CE),
                        shape = RoundedCornerShape(
                            6.dp
                        )
                    )
                    .padding(horizontal = 6.dp, vertical = 5.dp)
                    .composed {
                        clickable(
                            indication = null,
                            interactionSource = remember {
                                MutableInteractionSource()
                            }
                        ) {
                        }
                    }
            ) {
                Text(
                    text = "Commission",
                    color = Color(0xFF51341A),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The rate shows as the commission string plus "%", or "--%" when commission is
                // null.
                Text(
                    text = "${commission ?: "--"}%",
                    color = colorResource(com.mingu.live.R.color.color_FF4290),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Entries whose getCharm(type) is null are removed before the call, which meets
        // TaskProgressView's non-null precondition. A null total is passed as 0, so the fill
        // starts from the first threshold. A list left with one entry or none draws only the blank
        // 46dp spacer.
        TaskProgressView(
            data = proportionLevelList?.filter { it.getCharm(type) != null },
            currentReceiveCredit = currentAll ?: 0,
            type = type,
            dataBean.rewardIcon
        )
        Spacer(modifier = Modifier.height(9.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The extra heading line and its spacing appear only when type is exactly "gift".
            if (type == "gift") {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF51341A),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("Inviter&Tire1 and Tire2+")
                        }
                    },
                    inlineContent = inlineContent
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Label from dataBean.allTip, then the inline icon, then the bold current total
            // formatted with formatNumber(false).
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFB78264),
                            fontSize = 10.sp,
                        )
                    ) {
                        append(dataBean.allTip)
                    }
                    appendInlineContent("charm")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF51341A),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("${currentAll?.formatNumber(false)}")
                    }
                },
                inlineContent = inlineContent
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A mixed-style sentence: plain "Need", the icon and bold amount, the connecting
            // phrase, then the next ratio in pink with a percent sign.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFB78264),
                            fontSize = 10.sp,
                        )
                    ) {
                        append("Need ")
                    }
                    appendInlineContent("charm")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF51341A),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("${needNextLevelCharm?.formatNumber(false)}")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFB78264),
                            fontSize = 10.sp,
                        )
                    ) {
                        append(" to Progress to the next level ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFF4290),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // nextRatio is turned into text with toString() and shown with a "%"
                        // appended.
                        append(
                            "${
                                nextRatio.toString()
                            }%"
                        )
                    }
                },
                inlineContent = inlineContent
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/** Runs the bean's claim only when yesterday's reward can be collected; false or null does nothing. */
private fun collectRewards(yesterdayCanGetReward: Boolean?, dataBean: InvitationCommissionBean) {
    if (yesterdayCanGetReward == true) {
        dataBean.collectRewards.invoke()
    }
}

/** Opens the inviter rank bonus page; a null activity skips the call. */
private fun openRankBonusPage(activity: Activity?) {
    if (activity != null) {
        "https://newactivity.example/inviteFriends".openWebPage(activity)
    }
}

/** Opens the user's own invitation page; a null activity skips the call. */
private fun openMyInvitationPage(activity: Activity?) {
    if (activity != null) {
        "https://newactivity.example/inviteFriendsMy".openWebPage(activity)
    }
}

/** Opens the invitation data details page; a null activity skips the call. */
private fun openInviteEntryPage(activity: Activity?) {
    if (activity != null) {
        "https://newactivity.example/inviteFriendsDetails".openWebPage(activity)
    }
}
