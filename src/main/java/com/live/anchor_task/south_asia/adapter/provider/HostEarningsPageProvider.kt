/*
 * Renders a host earnings page as one item of a node-based RecyclerView adapter, drawing its
 * content with Jetpack Compose inside a ComposeView from the item layout. Binding draws nothing
 * directly: convert writes the bound node's TaskInfo into taskInfoState, and the composition that
 * onViewHolderCreated installs once per view holder collects that flow and recomposes. ContentView
 * chooses between an empty placeholder and a scrolling page built from TomorrowTaskLevelView,
 * WeeklyEarningsView and DailyHourlyRewardView. Those sections nest the seven-day detail card, the
 * newcomer block and the level table. Two sections embed classic Android views through AndroidView
 * factories.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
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
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.anchor_task.mid_east.widget.TaskStageView
import com.mingu.live.R
import com.fensara.live.biz.live.HostEarningLevel
import com.fensara.live.biz.live.HostEarningsBonusTaskInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.toAmountText
import com.fensara.live.utils.toCharmText
import com.fensara.live.utils.toDateText

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One provider instance owns a single taskInfoState, and every ComposeView it creates collects
 * that same flow, so all of its bound holders display whichever node convert saw last.
 */
class HostEarningsPageProvider : BaseNodeProvider() {
    /**
     * Set by PageAdapter to hand the host earnings page, view type 3, to the adapter's own
     * pageSelectedListener.
     */
    var pageSelectedListener: ((Int) -> Unit)? = null

    /**
     * Starts at emptyTaskInfo rather than null. A ComposeView composed before any convert call
     * therefore shows the data layout with placeholder values, such as "--" for tomorrow's level
     * and zero amounts, instead of the empty-state image.
     */
    val taskInfoState: MutableStateFlow<TaskInfo?> = MutableStateFlow(emptyTaskInfo)

    /**
     * Pairs the optional level table with the task info. Because info is non-nullable, any
     * non-null TaskInfo reaches the data branch of ContentView.
     */
    data class TaskInfo(
        val levels: List<HostEarningLevel>?,
        val info: HostEarningsBonusTaskInfo,
    )

    /**
     * Leaf node carrying one page's data; childNode returns null, so the node has no children to
     * expand.
     */
    class Node(val taskInfo: TaskInfo?) : BaseNode() {
        override val childNode: MutableList<BaseNode>?
            get() = null
    }

    /**
     * Runs on every bind and only forwards the node's data to taskInfoState. The Compose tree
     * reacts to the new value, so nothing here touches views. The cast assumes only Node items are
     * routed to this provider.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as Node
        item.taskInfo == emptyTaskInfo
        val taskInfo = item.taskInfo
        // TaskInfo.info cannot be null, so this branch is taken only when the node was created
        // with a null taskInfo, which switches ContentView to the empty state.
        if (taskInfo?.info == null) {
            taskInfoState.value = null
        } else {
            taskInfoState.value = taskInfo
        }
    }

    /**
     * Must equal the item type the adapter assigns to Node items, otherwise they never reach this
     * provider's convert.
     */
    override val itemViewType: Int
        get() = 3

    /**
     * The inflated layout must contain a ComposeView with id cv_content, which onViewHolderCreated
     * looks up.
     */
    override val layoutId: Int
        get() = R.layout.page_host_earnings_layout

    /**
     * Installs the Compose content once per created holder. Later binds reuse this composition and
     * update it only through taskInfoState.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getView<ComposeView>(R.id.cv_content).setContent {
            ContentView()
        }
    }

    /**
     * Collects taskInfoState as Compose state, so every value written by convert triggers
     * recomposition of this tree.
     */
    @Composable
    fun ContentView() {
        val curState by taskInfoState.collectAsState()
        // Null state, set by convert for a node without taskInfo, shows the empty layout.
        // emptyTaskInfo does not show it, since its info object exists even though all of that
        // object's fields are null.
        if (curState?.info == null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White, RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is sized by height only: FillHeight scales it to 80.dp tall and lets
                // the width follow its aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.minglive_ic_connect_queue_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 62.dp, bottom = 5.dp)
                        .height(80.dp),
                    contentScale = ContentScale.FillHeight,
                )
                Text(
                    text = StringsHelper.getString("anchor_task_mid_east_no_task"),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_999999)
                )
                // The weighted spacer takes the remaining height, keeping the image and message at
                // the top of the white card.
                Spacer(modifier = Modifier.weight(1f))
            }
        } else {
            // All three sections sit in a single lazy item, so they are composed and scrolled as
            // one block rather than recycled separately.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    Column {
                        TomorrowTaskLevelView(info = curState)
                        WeeklyEarningsView(info = curState?.info)
                        // The stage data is rebuilt from info on each recomposition from
                        // positional arguments, so their order must follow TaskStageView.Data's
                        // constructor. The same construction is repeated in TomorrowTaskLevelView
                        // for NewFemaleHostView.
                        DailyHourlyRewardView(
                            data = curState?.info?.let {
                                TaskStageView.Data(
                                    it.curFinishMin,
                                    it.levelRewardHour,
                                    it.getActualHourlyRewardCredit(),
                                    it.newcomer,
                                    it.level
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared formatter for the seven-day range label. It writes day/month/year digits with the
     * English locale and the device's default time zone.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    /**
     * Card showing the progress toward the next level and the last seven days' gift amounts, with
     * live and party breakdowns. Every value is read through null-safe calls because info may be
     * null.
     */
    @Composable
    fun TomorrowDetailView(info: HostEarningsBonusTaskInfo?) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.color_F9F9F9), RoundedCornerShape(6.dp)),
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // This id ties each appendInlineContent call below to the icon entry in inlineContent;
            // a different string would leave the icon undrawn.
            val inlineContentId = "ic_charming_value"
            // The placeholder reserves a 14.sp square, centered on the text line, for an icon that
            // keeps its own colors because tint is Unspecified.
            val inlineContent = mapOf(
                Pair(inlineContentId, InlineTextContent(
                    placeholder = Placeholder(
                        width = 14.sp,
                        height = 14.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    ),
                    children = {
                        Icon(
                            painterResource(id = R.drawable.ic_charming_value),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                    }
                ))
            )
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_anchor_task_star),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .width(4.dp)
                        .height(6.dp),
                )
                // The sentence is assembled in fixed order: label, icon, bold credit amount,
                // label, then the next level in the accent color. For example, a nextLevel of 3
                // ends the line with "Lv.3".
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = colorResource(id = R.color.color_666666), fontSize = 12.sp)) {
                            append("Need ")
                        }
                        appendInlineContent(inlineContentId)
                        withStyle(
                            SpanStyle(
                                color = colorResource(id = R.color.color_333333),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(info?.nextLevelNeedCredit?.toLong()?.toAmountText() ?: "--")
                        }
                        withStyle(SpanStyle(color = colorResource(id = R.color.color_666666), fontSize = 12.sp)) {
                            append(" to upgrade ")
                        }
                        withStyle(SpanStyle(color = Color(0xFF7C42FA), fontSize = 12.sp)) {
                            append("Lv.${info?.nextLevel ?: "--"}")
                        }
                    },
                    inlineContent = inlineContent,
                )
            }
            Row(
                modifier = Modifier.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_anchor_task_star),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .width(4.dp)
                        .height(6.dp),
                )
                // Same icon-and-bold-amount pattern, placing the seven-day earnings after the
                // localized label.
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = colorResource(id = R.color.color_666666), fontSize = 12.sp)) {
                            append(StringsHelper.getString("host_gift_charms"))
                        }
                        appendInlineContent(inlineContentId)
                        withStyle(
                            SpanStyle(
                                color = colorResource(id = R.color.color_333333),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(info?.last7DayEarnings?.toAmountText() ?: "--")
                        }
                    },
                    inlineContent = inlineContent,
                )
            }
            // range from six days before today's start up to today's start
            Text(
                text = StringsHelper.getString("recent_7_days").format(
                    dateFormat.format(((info?.todayStartTime ?: 0L) - 6 * 24 * 60 * 60 * 1000L).coerceAtLeast(0L)),
                    dateFormat.format(((info?.todayStartTime ?: 0L) - 0L).coerceAtLeast(0L))
                ),
                fontSize = 10.sp,
                color = colorResource(id = R.color.main_color_c5c5c5),
                modifier = Modifier
                    .padding(start = 18.dp)
            )
            // A 1.dp strip with a faint translucent fill divides the summary lines from the
            // per-source rows.
            Box(
                modifier = Modifier
                    .padding(start = 18.dp, top = 6.dp, end = 18.dp, bottom = 6.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0x1A000000)),
            )
            // Live row: title icon, charm symbol and the seven-day live gift amount. The party row
            // below uses the same layout with last7DayPartyGift.
            Row(
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_anchor_task_mid_east_live_progress_title_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .width(30.dp)
                        .height(16.dp),
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_charming_value),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Text(
                    text = (info?.last7DayLiveGift?.toAmountText() ?: "--").toString(),
                    color = colorResource(id = R.color.color_666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Row(
                modifier = Modifier.padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_anchor_task_mid_east_party_progress_title_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .width(30.dp)
                        .height(16.dp),
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_charming_value),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Text(
                    text = (info?.last7DayPartyGift?.toAmountText() ?: "--").toString(),
                    color = colorResource(id = R.color.color_666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    /**
     * White card summarizing the week: a headline total with its date range, then two equal-width
     * columns for live gift income and live hourly reward. Missing values fall back to 0L, so a
     * null info renders zeros and dates formatted from 0L.
     */
    @Composable
    fun WeeklyEarningsView(
        info: HostEarningsBonusTaskInfo?,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 16.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = StringsHelper.getString("anchor_task_mid_east_live_title"),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_333333)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_charming_value),
                    contentDescription = "",
                    modifier = Modifier.size(14.dp),
                )
                // The headline total and the first column below both read weekEarnings.
                Text(
                    text = (info?.weekEarnings ?: 0L).toCharmText(false),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_FF4290),
                    fontWeight = FontWeight.Bold,
                )
                // The range joins weekStartTime and weekEndTime through toDateText, each falling
                // back to 0L when absent.
                Text(
                    text = "(${(info?.weekStartTime ?: 0L).toDateText()}-${(info?.weekEndTime ?: 0L).toDateText()})",
                    color = Color(0xA3333333),
                    fontSize = 10.sp,
                )
            }
            Box(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0x0A000000)),
            )
            // weight(1f) on both items splits the row width evenly between them.
            Row {
                WeeklyEarningsItemView(
                    text = StringsHelper.getString("anchor_task_south_asia_live_gift_income"),
                    charm = info?.weekEarnings ?: 0L,
                    modifier = Modifier.weight(1f)
                )
                WeeklyEarningsItemView(
                    text = StringsHelper.getString("anchor_task_mid_east_live_hourly_reward"),
                    charm = info?.weekLiveHourlyReward ?: 0L,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }

    /**
     * Card titled with the live and party icons; its body is a classic view produced by
     * DailyHourlyRewardBarFactory.
     */
    @Composable
    fun DailyHourlyRewardView(
        data: TaskStageView.Data?
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 16.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both title icons are scaled to 16.dp height with FillHeight, so each width
                // follows its own image's aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.ic_anchor_task_mid_east_live_progress_title_icon),
                    contentDescription = "",
                    modifier = Modifier.height(16.dp),
                    contentScale = ContentScale.FillHeight,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_anchor_task_mid_east_party_progress_title_icon),
                    contentDescription = "",
                    modifier = Modifier.height(16.dp),
                    contentScale = ContentScale.FillHeight,
                )
                Text(
                    text = StringsHelper.getString("anchor_task_mid_east_live_progress_title"),
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.color_333333),
                    modifier = Modifier.padding(start = 4.dp),
                )
            }
            // The factory runs when this AndroidView enters the composition, and no update
            // block is given. The key on data recreates the view whenever data changes.
            key(data) {
                AndroidView(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    factory = { context ->
                        DailyHourlyRewardBarFactory(data).invoke(context)
                    }
                )
            }
        }
    }

    /**
     * Level table shown only when levels has entries: a header row of column titles followed by
     * one row per entry whose level number is not negative.
     */
    @Composable
    fun LevelDetailView(levels: List<HostEarningLevel>?) {
        if (!levels.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
            ) {
                // Header widths mirror LevelDetailItemView: a fixed 42.dp level column and three
                // weight(1f) columns separated by 1.dp white spacers, so the cells line up under
                // their titles.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .background(Color(0xFFE2C6FF)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = StringsHelper.getString("task_level"),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        color = colorResource(id = R.color.color_333333),
                        modifier = Modifier.width(42.dp),
                    )
                    Spacer(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color.White),
                    )
                    Text(
                        text = StringsHelper.getString("gift_charms_of_past_7days"),
                        fontSize = 10.sp,
                        color = colorResource(id = R.color.color_333333),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                    )
                    Spacer(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color.White),
                    )
                    // The reward header stacks the live and party icons above its title, centered
                    // in the column.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_anchor_task_mid_east_live_progress_title_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(30.dp)
                                    .height(16.dp),
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_anchor_task_mid_east_party_progress_title_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(30.dp)
                                    .height(16.dp),
                            )
                        }
                        Text(
                            text = StringsHelper.getString("hourly_reward"),
                            fontSize = 10.sp,
                            color = colorResource(id = R.color.color_333333),
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color.White),
                    )
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The last header title is a literal string, not a StringsHelper key, so
                        // it does not follow localization.
                        Text(
                            text = "Hour/Day",
                            fontSize = 10.sp,
                            color = colorResource(id = R.color.color_333333),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // Entries with a negative level are skipped, but index still counts them, so
                // levelDetailItemViewFor receives positions in the full list.
                levels.forEachIndexed { index, level ->
                    if (level.level >= 0) {
                        levelDetailItemViewFor(index, level, levels)
                    }
                }
            }
        }
    }

    /**
     * Builds the three formatted cells of one row and adds a 1.dp spacer below every row except
     * the list's last entry. Each cell starts with the ic_charming_value inline id, which must
     * match the key LevelDetailItemView registers so that the icon is drawn.
     */
    @Composable
    private fun levelDetailItemViewFor(index: Int, level: HostEarningLevel, levels: List<HostEarningLevel>) {
        LevelDetailItemView(
            hostLevel = "L${level.level}",
            giftCharms = buildAnnotatedString {
                appendInlineContent("ic_charming_value")
                withStyle(SpanStyle(color = colorResource(id = R.color.color_333333), fontSize = 10.sp)) {
                    var charmValue = level.charmValue
                    if (level.level == 0) {
                        // level 0 shows "<" plus the charm value of the nearest positive level
                        val neighbor = levels.getOrNull(index + 1)?.takeIf { it.level > 0 }
                            ?: levels.getOrNull(index - 1)?.takeIf { it.level > 0 }
                        // When a positive neighbor exists, its value replaces this level's own and
                        // is prefixed with "<". For example, L0 followed by L1 with charmValue
                        // 5000 renders the L0 cell as "<" plus 5000 formatted. Without a positive
                        // neighbor, L0 shows its own charmValue.
                        neighbor?.charmValue?.let {
                            append("<")
                            charmValue = it
                        }
                    }
                    // A fresh DecimalFormat per call takes the default locale's pattern but
                    // English symbols, so grouping and decimal marks are ',' and '.' on every
                    // device.
                    append(DecimalFormat().apply { decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH) }.format(charmValue))
                }
            },
            liveHostReward = buildAnnotatedString {
                appendInlineContent("ic_charming_value")
                withStyle(SpanStyle(color = colorResource(id = R.color.color_333333), fontSize = 10.sp)) {
                    append(DecimalFormat().apply { decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH) }.format(level.rewardCharmValue))
                    // Hourly rewards get the "/H" suffix. The last column formats rewardHour and
                    // adds "H/Day".
                    append("/H")
                }
            },
            partyHostReward = buildAnnotatedString {
                appendInlineContent("ic_charming_value")
                withStyle(SpanStyle(color = colorResource(id = R.color.color_333333), fontSize = 10.sp)) {
                    append(DecimalFormat().apply { decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH) }.format(level.rewardHour))
                    append("H/Day")
                }
            }
        )
        // The check compares against lastIndex of the full list, so the gap is dropped only after
        // the list's final entry. The Box has no background, so it appears as a 1.dp gap between
        // rows.
        if (index != levels.lastIndex) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
            )
        }
    }

    /**
     * One table row. The annotated strings arrive prebuilt, and this function only supplies the
     * icon map and a column layout matching the header.
     */
    @Composable
    fun LevelDetailItemView(
        hostLevel: String,
        giftCharms: AnnotatedString,
        liveHostReward: AnnotatedString,
        partyHostReward: AnnotatedString
    ) {
        val inlineContentId = "ic_charming_value"
        // Icons here are 12.sp, smaller than the 14.sp ones in the detail card, to fit the 10.sp
        // row text.
        val inlineContent = mapOf(
            Pair(inlineContentId, InlineTextContent(
                placeholder = Placeholder(
                    width = 12.sp,
                    height = 12.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                ),
                children = {
                    Icon(
                        painterResource(id = R.drawable.ic_charming_value),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                }
            ))
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(Color(0xFFF9F2FF)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The level label arrives as "L" plus the number and uses the same 42.dp width as the
            // header's level title.
            Text(
                text = hostLevel,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.color_333333),
                modifier = Modifier.width(42.dp),
            )
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color.White),
            )
            Text(
                text = giftCharms,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
                inlineContent = inlineContent,
            )
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color.White),
            )
            Text(
                text = liveHostReward,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
                inlineContent = inlineContent,
            )
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color.White),
            )
            Text(
                text = partyHostReward,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
                inlineContent = inlineContent,
            )
        }
    }

    /**
     * Newcomer block showing a title and a sentence with the hourly reward amount inserted in the
     * middle.
     */
    @Composable
    fun NewFemaleHostView(
        data: TaskStageView.Data?,
    ) {
        // The check compares with true, so null data and a null flag both return early and nothing
        // is drawn.
        if (data?.newcomer != true) {
            return
        }
        val inlineContentId = "ic_charming_value"
        val inlineContent = mapOf(
            Pair(inlineContentId, InlineTextContent(
                placeholder = Placeholder(
                    width = 14.sp,
                    height = 14.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                ),
                children = {
                    Icon(
                        painterResource(id = R.drawable.ic_charming_value),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                }
            ))
        )
        Text(
            text = StringsHelper.getString("new_female_host"),
            fontSize = 14.sp,
            color = colorResource(id = R.color.color_333333),
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = buildAnnotatedString {
                // The localized string must contain "%s". head is the text before its first
                // occurrence and tail is the text after it, skipping its two characters. For
                // example, "X %s Y" gives head "X " and tail " Y", and the icon and amount go
                // between them. Without "%s", indexOf returns -1 and substring(0, -1) throws.
                val str = StringsHelper.getString("disappearance_in_seven_days")
                val head = str.substring(0, str.indexOf("%s"))
                val tail = str.substring(str.indexOf("%s") + 2, str.length)
                withStyle(SpanStyle(color = colorResource(id = R.color.color_999999), fontSize = 10.sp)) {
                    append(head)
                }
                appendInlineContent(inlineContentId)
                withStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.color_FF4290),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // data is non-null here because of the early return. The amount uses English
                    // symbols and the "/H" suffix, like the level table's hourly cells.
                    append(DecimalFormat().apply { decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH) }.format(data.dailyHourRewardCredit))
                    append("/H")
                }
                withStyle(SpanStyle(color = colorResource(id = R.color.color_999999), fontSize = 10.sp)) {
                    append(tail)
                }
            },
            inlineContent = inlineContent,
        )
    }

    /**
     * Top card: tomorrow's level heading, a classic view from TomorrowTaskViewFactory, the
     * seven-day detail card, the newcomer block and the level table, separated by 16.dp spacers.
     */
    @Composable
    fun TomorrowTaskLevelView(info: TaskInfo?) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 16.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = StringsHelper.getString("anchor_task_host_earning_tomorrow_level"),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_ff333333),
                )
                // A missing or negative tomorrowLevel is replaced by "--" before formatting. For
                // example, 2 is passed to the format as the number, while -1 becomes "--".
                Text(
                    text = StringsHelper.getString("level_format").format(
                        info?.info?.tomorrowLevel?.takeIf { it >= 0 } ?: "--"
                    ),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .weight(1f, fill = true),
                    color = Color(0xFF7C42FA),
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Like the hourly reward view, this view is created by its factory from the current
            // info and recreated when info changes. Its height is fixed at 86.dp whatever the
            // created view would measure.
            key(info) {
                AndroidView(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(86.dp)
                        .fillMaxWidth(),
                    factory = { context ->
                        TomorrowTaskViewFactory(info).invoke(context)
                    },
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            TomorrowDetailView(info = info?.info)
            Spacer(modifier = Modifier.height(16.dp))
            // NewFemaleHostView returns early for data that is not newbie, so the spacers around
            // it still appear even when it draws nothing.
            NewFemaleHostView(
                data = info?.info?.let {
                    TaskStageView.Data(
                        it.curFinishMin,
                        it.levelRewardHour,
                        it.getActualHourlyRewardCredit(),
                        it.newcomer,
                        it.level
                    )
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Draws nothing for null or empty levels, leaving only the spacer above it.
            LevelDetailView(levels = info?.levels)
        }
    }

    /**
     * One column of the weekly card: a gray caption above the charm icon and amount, taking its
     * width from the modifier the caller passes.
     */
    @Composable
    fun WeeklyEarningsItemView(
        text: String,
        charm: Long,
        modifier: Modifier,
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = text,
                fontSize = 10.sp,
                color = colorResource(id = R.color.color_999999),
                textAlign = TextAlign.Center,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_charming_value),
                    contentDescription = "",
                )
                Text(
                    text = charm.toCharmText(false),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.color_333333),
                )
            }
        }
    }

    companion object {
        /**
         * Placeholder used as the flow's initial value. levels is null and every constructor
         * argument of the info is null, passed positionally, so their count must match
         * HostEarningsBonusTaskInfo's constructor.
         */
        val emptyTaskInfo: TaskInfo = TaskInfo(
            levels = null,
            info = HostEarningsBonusTaskInfo(
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
            )
        )
    }
}
