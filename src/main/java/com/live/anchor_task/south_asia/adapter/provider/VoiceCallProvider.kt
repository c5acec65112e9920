/*
 * Renders a voice-call task's reward milestones as a horizontal progress bar inside a list item,
 * using a ComposeView hosted in the provider's layout. When a holder is created, its ComposeView
 * gets ContentView. ContentView collects the view model's call-chat task state and hands the
 * reward list to TaskProgressView, so the item passed to convert does not feed the UI.
 * TaskProgressView prepends a zero-count start node, draws the track and fill, then places each
 * milestone's reward badge and count label at a position proportional to its count. TaskTitleView
 * separately draws a header with an icon, a title and an optional countdown.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.anchor_task.AnchorTaskVM
import com.fensara.live.biz.liv.usercenter.user_task.TaskStateView
import com.fensara.live.biz.live.RewardInfo
import com.mingu.live.R
import kotlin.math.roundToInt

/**
 * Node provider for the view type returned by itemViewType; it keeps the view model so every
 * holder it creates observes the same task state.
 */
class VoiceCallProvider(val viewModel: AnchorTaskVM):BaseNodeProvider(){
    override val itemViewType: Int
        get() = 10
    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_type_pk

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Content is set once per holder at creation rather than in convert, so a recycled holder
        // bound to another node keeps showing the same collected state.
        viewHolder.getView<ComposeView>(R.id.cv_content).setContent {
            ContentView()
        }
    }


    @Composable
    fun ContentView() {
        // collectAsState recomposes ContentView whenever the flow emits a new task response.
        val state = viewModel.callChatTaskState.collectAsState()
        LazyColumn(modifier = Modifier.fillMaxSize(), content = ContentViewLazyListBuilder(this, state))
    }


    /**
     * Draws milestones along a bar, where current is the progress value compared with each
     * finishUserCount and isInvalid switches to the cancelled layout with no fill. Example: counts
     * 5, 10, 20 become nodes 0, 5, 10, 20 with total 20; on a 300 px bar they sit at 0, 75, 150
     * and 300 px, and current 8 fills 0.4 of the bar, 120 px.
     */
    @Composable
    fun TaskProgressView(
        data: List<RewardInfo>,
        current: Int,
        isInvalid: Boolean
    ) {
        // An empty list yields no nodes, so a spacer of the valid bar box's height keeps the item
        // from collapsing.
        if (data.isEmpty()) {
            Spacer(Modifier.height(65.dp))
            return
        }
        // A fresh list is built on each composition, so the list from the view model is never
        // modified.
        val mData = mutableListOf<RewardInfo>()
        // 第一个值是开始的0
        mData += RewardInfo().apply {
            finishUserCount = 0
        }
        mData += data

        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(10.dp, 12.dp)

        Column(modifier = modifier) {
            // Full width of the outer box in px, written after layout and read in each node's
            // offset block to map counts to x positions.
            var progressWidth by remember { mutableStateOf(IntSize.Zero) }
            // Measured width of each node label, used to center it on its position
            val offsets = remember { mutableStateOf(mutableMapOf<RewardInfo, Int>()) }

            // Invalid mode grows the box by 20 dp and lowers the bar by the same 20 dp, so the bar
            // keeps the same distance from the box bottom and gains room above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isInvalid) 85.dp else 65.dp)
                    .onGloballyPositioned { progressWidth = it.size }
            ) {
                // Horizontal inset of the bar start in px, shared by the fill and the node
                // positions so both begin at the same x.
                val startProtrudeHeight = with(LocalDensity.current) { 0.dp.toPx() }
                Box(
                    modifier = Modifier
                        .padding(top = if (isInvalid) 50.dp else 30.dp)
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .drawBehind {
                            drawRect(Color(0xFFF2F3F5))
                            // The last node's count is the maximum of the scale; when it is null
                            // or 0 the fill is skipped, which avoids dividing by zero.
                            val total = mData.last().finishUserCount ?: 0
                            if (!isInvalid && total > 0) {
                                // coerceIn keeps progress beyond the last milestone from drawing
                                // past the track, e.g. 25 of 20 clamps to 1.
                                val fraction = (current.toFloat() / total).coerceIn(0f, 1f)
                                drawRect(
                                    color = Color(0xFF573F9A),
                                    topLeft = Offset(startProtrudeHeight, 0f),
                                    size = Size((size.width - startProtrudeHeight) * fraction, size.height)
                                )
                            }
                        }
                )
                for (info in mData) {
                    // The end node is right-aligned to the bar end so its label stays inside the
                    // box, while the other nodes are centred on their points.
                    val isLast = info == mData.last()
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .onGloballyPositioned { offsets.value[info] = it.size.width }
                            .offset {
                                // Place the node proportionally to its count along the bar
                                val total = mData.last().finishUserCount ?: 0
                                val count = info.finishUserCount ?: 0
                                val barWidth = progressWidth.width - startProtrudeHeight
                                // With a total of 0, every node collapses onto the bar start.
                                val x = if (total > 0) {
                                    startProtrudeHeight + barWidth * count / total
                                } else {
                                    startProtrudeHeight
                                }
                                // Until a label has been measured its width reads as 0, so the
                                // label is placed with its left edge on its point. With x = 75 and
                                // width 30, a middle node starts at 60; the last node at x = 300
                                // starts at 270.
                                val itemWidth = offsets.value[info] ?: 0
                                val left = if (isLast) x - itemWidth else x - itemWidth / 2f
                                IntOffset(left.roundToInt(), 0)
                            },
                        horizontalAlignment = if (isLast) {
                            Alignment.End
                        } else {
                            Alignment.CenterHorizontally
                        }
                    ) {
                        // Nodes whose rewardCredit is null show only their count label.
                        if (info.rewardCredit != null) {
                            Box(modifier = Modifier.wrapContentSize()) {
                                // An ImageView stretched behind the badge shows its background,
                                // coloured once progress reaches this milestone, grey before and
                                // white when cancelled; matchParentSize sizes it to the badge
                                // content without changing the Box's own size. The key recreates
                                // it when those inputs change, as the factory runs only once.
                                key(isInvalid, isLast, current, info) {
                                    AndroidView(
                                        factory = RewardItemImageFactory(isInvalid, isLast, current, info),
                                        modifier = Modifier.matchParentSize()
                                    )
                                }
                                if (isInvalid) {
                                    Column(
                                        modifier = Modifier
                                            .padding(4.dp, 1.dp, 4.dp, 7.dp)
                                            .wrapContentSize(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Cancelled badge: the reward amount is struck through and
                                        // followed by a bold 0, with the icon drawn inline through
                                        // a placeholder key.
                                        val text = buildAnnotatedString {
                                            appendInlineContent("ic_live_charming_value")
                                            withStyle(
                                                SpanStyle(
                                                    color = Color(0xFFE7A1FF),
                                                    fontSize = 10.sp,
                                                    textDecoration = TextDecoration.LineThrough
                                                )
                                            ) {
                                                append("+${info.rewardCredit} ")
                                            }
                                            withStyle(
                                                SpanStyle(
                                                    color = Color(0xFFBB41E4),
                                                    fontSize = 10.sp,
                                                    fontWeight = FontWeight.Bold
                                                )
                                            ) {
                                                append(" 0")
                                            }
                                        }
                                        // The inlineContent key must equal the string appended
                                        // through appendInlineContent, otherwise the icon slot
                                        // renders empty.
                                        Text(
                                            text,
                                            inlineContent = mapOf(
                                                "ic_live_charming_value" to InlineTextContent(
                                                    Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.Center)
                                                ) {
                                                    Image(
                                                        painter = painterResource(R.drawable.ic_charming_value),
                                                        contentDescription = null,
                                                        modifier = Modifier.fillMaxSize()
                                                    )
                                                }
                                            )
                                        )
                                        // Thin divider, at least 52 dp wide, between the struck
                                        // reward and the Cancelled label.
                                        Box(
                                            modifier = Modifier
                                                .padding(horizontal = 1.dp)
                                                .widthIn(min = 52.dp)
                                                .height(1.dp)
                                                .background(
                                                    colorResource(R.color.color_333333).copy(alpha = 0.1f),
                                                    RoundedCornerShape(1.dp)
                                                )
                                        )
                                        Spacer(Modifier.height(2.dp))
                                        Text(
                                            "Cancelled",
                                            color = colorResource(R.color.color_666666),
                                            fontSize = 9.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                } else {
                                    // Active badge: the icon and the reward amount sit side by
                                    // side on one row, vertically centred.
                                    Row(
                                        modifier = Modifier
                                            .padding(6.dp, 2.dp, 6.dp, 5.dp)
                                            .wrapContentSize(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            modifier = Modifier.size(13.dp),
                                            contentScale = ContentScale.Crop,
                                            painter = painterResource(R.drawable.ic_charming_value),
                                            contentDescription = null,
                                        )
                                        Text(
                                            "+${info.rewardCredit}",
                                            fontSize = 12.sp,
                                            color = Color(0xFF573F9A),
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center
                                        )

                                    }

                                }

                            }
                        }

                        // The weighted spacer takes the remaining height of the node column,
                        // pushing the count text to its bottom beneath any badge.
                        Spacer(Modifier.weight(1f))
                        Text(
                            (info.finishUserCount ?: 0).toString(),
                            fontSize = 10.sp,
                            color = Color(0xFF573F9A),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

    /**
     * Leaf node type for this provider; childNode returns null, so the node has no children to
     * expand.
     */
    class Node : BaseNode() {
        override val childNode: MutableList<BaseNode>?
            get() = null
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {

    }

    /**
     * Draws a task header from layers stacked in declaration order: a tinted strip starting 20 dp
     * down, a title box overlapping it from 14 dp, then a 76 by 58 dp icon at the top-left, which
     * draws above the title box. The title's 80 dp start padding keeps its text clear of the icon.
     * A countdown is added at the top-right corner when end is positive.
     */
    @SuppressLint
    @Composable
    fun TaskTitleView(
        iconId: Int,
        title: String,
        end: Long?,
        expiresEvent: () -> Unit
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(Color(0xFFFDD4F6), RoundedCornerShape(topEnd = 12.dp))
            )
            Box(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .height(38.dp)
                    .wrapContentWidth()
            ) {
                // The nine-patch title image stretched behind the title gives the title box its
                // backdrop at the size of the padded text.
                AndroidView(
                    factory = TaskTitleImageFactory,
                    modifier = Modifier.matchParentSize()
                )
                Text(
                    title,
                    modifier = Modifier.padding(start = 80.dp, top = 10.dp, end = 34.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.color_333333)
                )
            }
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier
                    .width(76.dp)
                    .height(58.dp),
                contentScale = ContentScale.Crop
            )
            // A null, zero or negative end hides the countdown entirely; otherwise expiresEvent is
            // forwarded to TaskStateView as its trailing lambda.
            if (end != null && end > 0) {
                TaskStateView(
                    end,
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 28.dp, end = 12.dp),
                    1,
                    true
                ) {
                    expiresEvent()
                }
            }
        }
    }
}
